/*
 * Shows a fixed tutorial layout in a plain platform Activity. onStart and onStop make the same
 * calls on the imported l class as ArticleViewActivity does, and the back key keeps its default
 * behaviour.
 */
package com.talvira.ui.activities.home;

import android.app.Activity;
import android.os.Bundle;

import com.talvira.android.R;
import com.welmelio.sdk.l;

public class ArticleViewTutorialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_article_view_tutorial);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        l.i().a();
    }

    @Override
    protected void onStop() {
        super.onStop();
        l.i().b();
    }
}
