/*
 * A CoordinatorLayout behavior that hides a FloatingActionButton while content scrolls down and
 * shows it again on scrolling up. It accepts every vertical nested scroll. After the default
 * handling it checks the vertical distance the scrolling view consumed: a positive distance hides
 * a visible button, and a negative one shows a button that is not visible.
 */
package com.talvira.ui.scrollbehaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

  /**
   * CoordinatorLayout uses this two-argument signature when the behavior is named in layout XML.
   */
  public ScrollAwareFABBehavior(Context c, AttributeSet attrs) {
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild,
                                     View target, int nestedScrollAxes) {
    return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
      super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab,
                             View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    animateFabVisibility(fab, dyConsumed);
  }

  private void animateFabVisibility(FloatingActionButton fab, int dyConsumed) {
    if (dyConsumed > 0 && fab.getVisibility() == View.VISIBLE) {
      fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
        @Override
        public void onHidden(FloatingActionButton fab) {
          super.onHidden(fab);
          // hide() leaves the button GONE, and CoordinatorLayout skips GONE children for nested
          // scrolls. Setting INVISIBLE lets a later upward scroll show it again.
          fab.setVisibility(View.INVISIBLE);
        }
      });

    } else if (dyConsumed < 0 && fab.getVisibility() != View.VISIBLE) {
      fab.show();
    }
  }
}
