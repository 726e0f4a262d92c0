// Stands in for AdjustableImageView (com.inthecheesefactory.thecheeselibrary:adjustable-imageview),
// which no registry here serves: an ImageView whose height follows its width at the drawable's
// aspect ratio, so an image can be scaled up to fill the width.
package com.inthecheesefactory.thecheeselibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdjustableImageView extends ImageView {

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a fixed width and a free height, the height is the width scaled by the drawable's
     * height/width ratio (kept within an at-most height). Any other case measures as an ImageView.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || widthMode != MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((long) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
            height = heightSize;
            width = (int) ((long) height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight());
        }
        setMeasuredDimension(width, height);
    }
}
