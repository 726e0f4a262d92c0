/*
 * Writes one TextView as "title | subtitle" from whichever parts are present, and hides the view
 * when both are missing.
 */
package com.talvira.ui.views.byline;

import android.view.View;
import android.widget.TextView;

public class SubtitleTextHelper {

    private final TextView textView;

    public SubtitleTextHelper(TextView textView) {
        this.textView = textView;
    }

    public void setTitleAndSubtitle(String title, String subtitle) {
        // Null and empty both become "", so joinNonEmpty can call isEmpty without a null check.
        String titleText = title == null || title.isEmpty() ? "" : title;
        String dateText = subtitle == null || subtitle.isEmpty() ? "" : subtitle;

        String subtitleText = joinNonEmpty(titleText, dateText);

        setTextOrHide(subtitleText);
    }

    /**
     * Separator only between two non-empty parts: ("A", "") gives "A", ("", "") gives "", and
     * ("A", "B") gives "A | B".
     */
    private String joinNonEmpty(String a, String b) {
        if (a.isEmpty()) {
            return b;
        }

        if (b.isEmpty()) {
            return a;
        }

        return a + " | " + b;
    }

    private void setTextOrHide(String maybeText) {
        if (maybeText == null || maybeText.isEmpty()) {
            // GONE frees the row's space; the old text is left in the view but not shown.
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(maybeText);
        }
    }
}
