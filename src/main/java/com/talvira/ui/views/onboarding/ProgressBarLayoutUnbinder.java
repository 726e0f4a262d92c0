/*
 * Fills the Butter Knife-bound view fields of an OnboardingProgressBarLayout from a source view,
 * and later clears them. The constructor does every lookup. unbind sets each field back to null
 * and drops its own target, so it can succeed only once per instance.
 */
package com.talvira.ui.views.onboarding;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class ProgressBarLayoutUnbinder<T extends OnboardingProgressBarLayout> implements Unbinder {
  protected T target;

  public ProgressBarLayoutUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the id to exist in the source; Butter Knife throws with the quoted
    // field description when it is missing, so an incomplete layout fails at construction.
    target.mCircle1View = finder.findRequiredView(source, R.id.circle1, "field 'mCircle1View'");
    target.mCircle2View = finder.findRequiredView(source, R.id.circle2, "field 'mCircle2View'");
    target.mCircle3View = finder.findRequiredView(source, R.id.circle3, "field 'mCircle3View'");
    target.mCircle4View = finder.findRequiredView(source, R.id.circle4, "field 'mCircle4View'");
    target.mLine1View = finder.findRequiredView(source, R.id.line1, "field 'mLine1View'");
    target.mLine2View = finder.findRequiredView(source, R.id.line2, "field 'mLine2View'");
    target.mLine3View = finder.findRequiredView(source, R.id.line3, "field 'mLine3View'");
    // Text views are also checked for type, so an id that names a non-TextView fails here rather
    // than at first use.
    target.mProfileTextView = finder.findRequiredViewAsType(source, R.id.text_view_profile, "field 'mProfileTextView'", TextView.class);
    target.mPhotoTextView = finder.findRequiredViewAsType(source, R.id.text_view_photo, "field 'mPhotoTextView'", TextView.class);
    target.mTeamsTextView = finder.findRequiredViewAsType(source, R.id.text_view_teams, "field 'mTeamsTextView'", TextView.class);
    target.mFinalizeTextView = finder.findRequiredViewAsType(source, R.id.text_view_finalize, "field 'mFinalizeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircle1View = null;
    target.mCircle2View = null;
    target.mCircle3View = null;
    target.mCircle4View = null;
    target.mLine1View = null;
    target.mLine2View = null;
    target.mLine3View = null;
    target.mProfileTextView = null;
    target.mPhotoTextView = null;
    target.mTeamsTextView = null;
    target.mFinalizeTextView = null;

    // Clearing the target marks the bindings as released and lets the layout go.
    this.target = null;
  }
}
