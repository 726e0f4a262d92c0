/*
 * Wraps one mutable Date and returns that same instance, not a copy.
 */
package com.talvira.bus.events.scores;

import java.util.Date;

public class DateHolder {
  private Date date;

  public DateHolder(Date date) {
    this.date = date;
  }

  public Date getDate() {
    return date;
  }

}
