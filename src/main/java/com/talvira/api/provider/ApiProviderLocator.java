/*
 * Gets the ActivityInjector from any Context by casting its application context to CSApplication,
 * which throws ClassCastException for any other application class.
 */
package com.talvira.api.provider;

import android.content.Context;

import com.talvira.di.component.ActivityInjector;
import com.talvira.ui.activities.CSApplication;

public class ApiProviderLocator {

  public static ActivityInjector getApiProvider(Context context) {
    return ((CSApplication) context.getApplicationContext()).getActivityComponent();
  }
}
