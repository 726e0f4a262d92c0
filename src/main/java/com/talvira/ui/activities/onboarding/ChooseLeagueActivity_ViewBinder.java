/*
 * Gives Butter Knife a ViewBinder that binds ChooseLeagueActivity's annotated views by building a
 * ChooseLeagueActivityBinder for each target.
 */
package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseLeagueActivity_ViewBinder implements ViewBinder<ChooseLeagueActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseLeagueActivity target, Object source) {
    return new ChooseLeagueActivityBinder<>(target, finder, source);
  }
}
