// Stands in for timehop's StickyRecyclerHeadersDecoration (com.timehop.stickyheadersrecyclerview),
// whose served build is on the old support RecyclerView; this one is on androidx RecyclerView and
// handles vertical lists.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Leaves room above the first item of each section and draws the section's header there. The
 * header of the topmost visible section stays drawn at the top of the list until the next
 * section's header pushes it up.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    /** Bound and laid-out header holders, by header id. */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();
    /** The list width the cached headers were laid out at. */
    private int headersWidth = -1;

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the cached header views, so each header is created and bound again when next shown.
     */
    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !hasNewHeader(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getClipToPadding() ? parent.getPaddingTop() : 0;
        boolean stickyDone = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                continue;
            }
            int childTop = child.getTop() + (int) child.getTranslationY();
            if (!stickyDone) {
                stickyDone = true;
                if (adapter.getHeaderId(position) >= 0) {
                    View header = getHeader(parent, position);
                    int y = hasNewHeader(position)
                            ? Math.max(top, childTop - header.getHeight()) : top;
                    int nextHeaderTop = nextHeaderTop(parent, i, position);
                    if (nextHeaderTop < y + header.getHeight()) {
                        y = nextHeaderTop - header.getHeight();
                    }
                    drawHeader(canvas, header, y);
                }
            } else if (hasNewHeader(position)) {
                View header = getHeader(parent, position);
                drawHeader(canvas, header, childTop - header.getHeight());
            }
        }
    }

    /**
     * The top of the first header drawn below the sticky one, or Integer.MAX_VALUE if none shows.
     */
    private int nextHeaderTop(RecyclerView parent, int stickyIndex, int stickyPosition) {
        long stickyId = adapter.getHeaderId(stickyPosition);
        for (int i = stickyIndex + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                continue;
            }
            if (hasNewHeader(position) && adapter.getHeaderId(position) != stickyId) {
                return child.getTop() + (int) child.getTranslationY()
                        - getHeader(parent, position).getHeight();
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * True for the first item of a section: it has a header, and the item before it has another.
     */
    private boolean hasNewHeader(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        long headerId = adapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        return position == 0 || headerId != adapter.getHeaderId(position - 1);
    }

    /**
     * The header view of the item's section, created, bound and laid out at the list's width the
     * first time it is needed.
     */
    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        int width = parent.getLayoutManager().getWidth();
        if (width != headersWidth) {
            headers.clear();
            headersWidth = width;
        }
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            measureAndLayout(parent, holder.itemView, width);
            headers.put(headerId, holder);
        }
        return holder.itemView;
    }

    private static void measureAndLayout(RecyclerView parent, View header, int width) {
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidthSpec, childHeightSpec);
        header.layout(parent.getPaddingLeft(), 0,
                parent.getPaddingLeft() + header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    private static void drawHeader(Canvas canvas, View header, int y) {
        canvas.save();
        canvas.translate(header.getLeft(), y);
        header.draw(canvas);
        canvas.restore();
    }
}
