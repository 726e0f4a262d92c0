/*
 * Implements Butter Knife's ViewBinder for TopTeamsLayout. Bind wraps the Finder, target and
 * source in a new TopTeamsLayoutBinding and returns it as the Unbinder.
 */
package com.talvira.ui.views.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public final class TopTeamsLayout_ViewBinder implements ViewBinder<TopTeamsLayout> {
  @Override public Unbinder bind(final Finder finder, final TopTeamsLayout target, Object source) {
    return new TopTeamsLayoutBinding<>(target, finder, source);
  }
}
