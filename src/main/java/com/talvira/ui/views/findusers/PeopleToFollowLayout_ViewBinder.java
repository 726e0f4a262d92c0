/*
 * Implements Butter Knife's ViewBinder for PeopleToFollowLayout. Bind passes the Finder, target
 * and source to a new PeopleToFollowLayoutBinding and returns it as the Unbinder.
 */
package com.talvira.ui.views.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public final class PeopleToFollowLayout_ViewBinder implements ViewBinder<PeopleToFollowLayout> {
  @Override public Unbinder bind(final Finder finder, final PeopleToFollowLayout target,
      Object source) {
    return new PeopleToFollowLayoutBinding<>(target, finder, source);
  }
}
