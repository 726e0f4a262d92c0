/*
 * Measures and draws one circle per adapter page, filling the circle at currentPage and outlining
 * the rest. setViewPager registers the view as the pager's page-change listener, reads the pager's
 * current page and asks for a new measure and draw. After that, onPageSelected updates currentPage
 * and redraws. The dot count is read from the adapter on each measure and draw. With no pager or
 * no adapter, the view measures only its padding plus the height of one dot, and it draws nothing.
 */
package com.talvira.ui.views.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the attached ViewPager, with the current page's dot filled. The
 * indicator listens to the pager itself and passes every page event on to the listener set with
 * setOnPageChangeListener.
 */
public class CustomCirclePagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are 4 dp and 8 dp in pixels; the stroke width set below is 1 dp.
     */
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CustomCirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 8 * density;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooking from the previous pager first keeps a replaced pager from still moving this
        // view's dot.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // A later change in the adapter's page count does not remeasure this view by itself; in
        // this code only setViewPager requests layout.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float stroke = strokePaint.getStrokeWidth();
        // Each dot takes its diameter plus the stroke width, because half the stroke lies outside
        // the radius on each side. For example, at density 2 with 3 pages and no padding the width
        // is 3*(16+2)+2*16 = 86 px and the height is 16+2 = 18 px.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + count * (2 * radius + stroke) + Math.max(0, count - 1) * gap);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + stroke);
        // resolveSize lets an exact or smaller size from the parent override these wanted sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }

        float stroke = strokePaint.getStrokeWidth();
        float step = 2 * radius + stroke + gap;
        float rowWidth = count * step - gap;
        // The row is centred in the space inside the padding.
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // This is the first dot's centre: the row's left edge plus the radius and half the stroke.
        // In the 86 px example: 0+(86-86)/2+8+1 = 9. With a step of 34 the dots are centred at 9,
        // 43 and 77, and the last one ends at 86.
        float startX = getPaddingLeft() + (innerWidth - rowWidth) / 2 + radius + stroke / 2;
        float centerY = getPaddingTop() + innerHeight / 2;

        for (int i = 0; i < count; i++) {
            float centerX = startX + i * step;
            canvas.drawCircle(centerX, centerY, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    /**
     * Scroll and scroll-state events are only passed on; the filled dot moves only when
     * onPageSelected runs, not while the user drags.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
