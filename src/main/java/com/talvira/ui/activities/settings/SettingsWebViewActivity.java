/*
 * Displays one web page whose title and URL arrive as intent extras. onCreate reads the extras,
 * sets the toolbar title, installs the WebView clients and then loads the URL. The page's load
 * events drive a progress bar, which is shown when a page starts and hidden when it finishes or
 * fails. Links tapped inside the page load in the same view, and the screen-tracking name is built
 * from the title.
 */
package com.talvira.ui.activities.settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.talvira.android.R;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.welmelio.sdk.l;

public class SettingsWebViewActivity extends NavDrawerActivity {
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Set only by readIntentExtras. Either field is null when its extra is absent.
     */
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_web_view);
        setupToolbar();

        webView = (WebView) findViewById(R.id.web_view_settings);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_settings_web_view);

        // readIntentExtras must come first because the following calls read title and url.
        // setupWebView installs the clients before loadUrl so the first page's progress and errors
        // are caught.
        readIntentExtras();
        setToolbarTitle(title);
        setupWebView();
        loadUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so title is already read. A missing extra gives the text
        // "null Screen".
        Analytics.trackScreen(this, title + " Screen");
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_settings_web_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void setToolbarTitle(String settingItem) {
        getSupportActionBar().setTitle(settingItem);
    }

    private void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(true);

        // Set a custom chrome client
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // WebView reports progress from 0 to 100, and the value is copied to the bar
                // unchanged.
                progressBar.setProgress(progress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String url) {
                // Handle the error
                AppUtils.showToast(getApplicationContext(), "Oh no! " + description);
                // An error also hides the bar, so a failed load does not leave it showing.
                hideProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start, including later link navigations, makes the bar visible again
                // after an earlier hide.
                showProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells WebView the app handled the link, and loading it here keeps
                // navigation inside this view.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void loadUrl() {
        // A null or empty URL shows a toast and loads nothing.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        } else {
            AppUtils.showToast(this, "Invalid link");
        }

    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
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
