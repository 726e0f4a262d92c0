/*
 * Event that pairs a success flag with a list of AppCTAModel items; the field is not final, but
 * nothing here reassigns it.
 */
package com.talvira.bus.events.feeds.newsfeed;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.newsfeed.AppCTAModel;

import java.util.ArrayList;

public class AppCtasEvent extends StatusEvent {

  private ArrayList<AppCTAModel> appCtas;

  public AppCtasEvent(boolean success, ArrayList<AppCTAModel> appCtas) {
    super(success);
    this.appCtas = appCtas;
  }

  public ArrayList<AppCTAModel> getAppCtas() {
    return appCtas;
  }
}
