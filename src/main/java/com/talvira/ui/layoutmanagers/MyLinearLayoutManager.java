/*
 * A LinearLayoutManager that can size its RecyclerView to its content. onMeasure measures every
 * item through measureChild. measureChild borrows each view from the recycler, measures it, writes
 * its decorated size plus margins into the shared childDimensions array, and recycles the view. If
 * the summed size is smaller than the available size on both axes, that size is set directly;
 * otherwise measuring falls back to LinearLayoutManager.
 */
package com.talvira.ui.layoutmanagers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {

  /**
   * Scratch output of measureChild: index 0 holds the width and index 1 the height, both
   * overwritten for every child.
   */
  private int[] childDimensions = new int[2];

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
    int widthMode = View.MeasureSpec.getMode(widthSpec);
    int heightMode = View.MeasureSpec.getMode(heightSpec);
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);
    int width = 0;
    int height = 0;

    // Sum the children along the orientation; across it, take the first child's size
    for (int i = 0; i < getItemCount(); i++) {
      measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childDimensions);

      if (getOrientation() == HORIZONTAL) {
        width = width + childDimensions[0];
        if (i == 0) height = childDimensions[1];
      } else {
        height = height + childDimensions[1];
        if (i == 0) width = childDimensions[0];
      }
    }

    // Wrap the children only when they fit, otherwise measure the default way
    if (height < heightSize && width < widthSize) {
      switch (widthMode) {
        // In EXACTLY mode the given width replaces the summed one; in the other modes the summed
        // width stays.
        case View.MeasureSpec.EXACTLY:
          width = widthSize;
        case View.MeasureSpec.AT_MOST:
        case View.MeasureSpec.UNSPECIFIED:
      }

      switch (heightMode) {
        case View.MeasureSpec.EXACTLY:
          height = heightSize;
        case View.MeasureSpec.AT_MOST:
        case View.MeasureSpec.UNSPECIFIED:
      }

      setMeasuredDimension(width, height);

    } else {
      super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
  }

  /**
   * Measures the child at position with margins, then against the given specs less padding and
   * decorations, and returns its size through dimensions.
   */
  private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
    View view = recycler.getViewForPosition(position);

    super.measureChildWithMargins(view, 0, 0);

    if (view != null) {
      RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

      view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() +
          getDecoratedLeft(view) + getDecoratedRight(view), p.width),
        ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() +
          getPaddingBottom() + getDecoratedBottom(view), p.height));
      dimensions[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
      dimensions[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;

      // The view is only borrowed for measuring, so it goes back to the recycler for the layout
      // pass to reuse.
      recycler.recycleView(view);
    }
  }

  /**
   * Protected, so only subclasses or classes in this package can create one.
   */
  protected MyLinearLayoutManager() {
    super(null);
  }
}
