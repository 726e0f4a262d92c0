/*
 * Floating action button that keeps a recommended flag and repaints itself to match it. Setting or
 * toggling the flag calls updateAppearance, which picks the tint and the star icon.
 */
package com.talvira.ui.views.fabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.talvira.android.R;
import com.talvira.util.AppUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RecommendArticleFab extends FloatingActionButton {
    /**
     * Starts false, but construction does not repaint, so the look from the layout XML stays until
     * the first set or toggle.
     */
    private boolean articleRecommended = false;

    public RecommendArticleFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isArticleRecommended() {
        return articleRecommended;
    }

    public void setArticleRecommended(boolean articleRecommended) {
        this.articleRecommended = articleRecommended;
        updateAppearance();
    }

    public void toggleArticleRecommended() {
        articleRecommended = !articleRecommended;
        updateAppearance();
    }

    /**
     * True gives the green tint with the filled star icon; false gives the default tint with the
     * unfilled star icon.
     */
    private void updateAppearance() {
        if (articleRecommended) {
            setBackgroundTintList(ColorStateList.valueOf(AppUtils.getColor(getContext(), R.color.green_app_color)));
            setImageResource(R.drawable.ic_star_white_filled);
        } else {
            setBackgroundTintList(ColorStateList.valueOf(AppUtils.getColor(getContext(), R.color.recommend_article_fab_default_color)));
            setImageResource(R.drawable.ic_star_white);
        }
    }
}
