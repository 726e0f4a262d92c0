/*
 * Routes Butter Knife's bind call for a PeopleToFollowActivity to PeopleToFollowActivityUnbinder,
 * whose constructor does the view lookups and whose instance is returned for unbinding.
 */
package com.talvira.ui.activities.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PeopleToFollowActivity_ViewBinder implements ViewBinder<PeopleToFollowActivity> {
  @Override public Unbinder bind(Finder finder, PeopleToFollowActivity target, Object source) {
    return new PeopleToFollowActivityUnbinder<>(target, finder, source);
  }
}
