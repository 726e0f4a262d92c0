/*
 * Shows the page behind a "link" argument in a WebView, and holds back the first load until the
 * view exists and either the fragment is visible or an AppViewLoadedEvent arrives on the shared
 * bus. newInstance stores the link, onCreate reads it back, and onActivityCreated finds the views,
 * configures the WebView, then either restores saved WebView state or tries a load. loadIfReady is
 * the only gate to loadUrl, and its flags stop a second load. The fragment is subscribed to the
 * bus from construction until onDestroy, and posts a WebViewLoadedEvent whenever a page finishes
 * while its activity is alive.
 */
package com.talvira.ui.fragments.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talvira.android.R;
import com.talvira.bus.BusProvider;
import com.talvira.bus.events.simple.WebViewLoadedEvent;
import com.talvira.bus.events.simple.AppViewLoadedEvent;
import com.talvira.ui.fragments.BaseFragment;
import com.talvira.util.AppUtils;

public class ArticleWebViewFragment extends BaseFragment {

    private static final String TAG = "com.talvira.ui.fragments.home.b";
    
    private WebView webView;
    private ProgressBar progressBar;

    private String url;
    /**
     * Set when a load is attempted or state is restored, not from the WebView's own onPageFinished
     * callback, so it means "no more automatic loads".
     */
    private boolean pageFinished = false;
    private boolean userVisible = false;
    private boolean viewCreated = false;
    private boolean appViewLoaded = false;

    /**
     * Registering in the constructor lets an AppViewLoadedEvent arrive before the view exists;
     * onAppViewLoaded then only records the flag, and onActivityCreated picks it up later.
     */
    public ArticleWebViewFragment() {
        BusProvider.getBus().register(this);
    }

    public static ArticleWebViewFragment newInstance(String url) {
        ArticleWebViewFragment fragment = new ArticleWebViewFragment();
        Bundle args = new Bundle();
        args.putString("link", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("link");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_web_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView = (WebView) getActivity().findViewById(R.id.web_view_article);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_bar_web_view);
        setupWebView();
        // This must be set before loadIfReady runs below, or the gate would refuse the first load.
        viewCreated = true;
        // A restored fragment keeps its WebView history instead of reloading, and pageFinished
        // blocks later visibility or bus triggers from replacing it.
        if (savedInstanceState != null) {
            pageFinished = true;
            webView.restoreState(savedInstanceState);
        } else {
            loadIfReady();
        }
    }

    // Loads the page once, after the view exists and the page is visible or the app view has loaded.
    private void loadIfReady() {
        // Example: the event arrives first (appViewLoaded true, viewCreated false) and nothing
        // happens; onActivityCreated then calls this with viewCreated true, and the page loads
        // once.
        if ((userVisible || appViewLoaded) && viewCreated && !pageFinished) {
            loadUrl();
            // The flag is set even when loadUrl returned early for lack of network or an empty
            // link, so such an attempt is not retried by later triggers.
            pageFinished = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Only a true hint can start loading; becoming hidden changes the flag but stops nothing.
        if (userVisible) {
            loadIfReady();
        }
    }

    private void loadUrl() {
        // Without a network, or with a null or empty link (which shows a toast), nothing is
        // loaded.
        if (!AppUtils.isNetworkAvailable(getActivity(), webView)) {
            return;
        }
        if (url == null || url.isEmpty()) {
            AppUtils.showToast(getActivity(), "Invalid link");
            return;
        }
        webView.loadUrl(url);
    }

    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebChromeClient reports progress from 0 to 100, which feeds the bar directly.
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older error callback hides the bar; the request-based overload below only
                // keeps the default behaviour.
                hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                // getActivity returns null once the fragment is detached, so the event is posted
                // only while an activity is attached and not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    BusProvider.getBus().post(new WebViewLoadedEvent());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        // The WebView is paused before the fragment's own pause runs, and resumed only after the
        // fragment's resume.
        pauseWebView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved history is what onActivityCreated later passes to restoreState.
        webView.saveState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    private void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Returns true only if it took one step back in WebView history, so a caller can fall back to
     * its own back handling on false.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            // Clearing the reference turns later pause, resume and goBack calls into no-ops.
            webView = null;
        }
        BusProvider.getBus().unregister(this);
    }

    /**
     * Records that the app view has loaded and tries the gate; if the view does not exist yet,
     * onActivityCreated retries.
     */
    @com.squareup.otto.Subscribe
    public void onAppViewLoaded(AppViewLoadedEvent e) {
        Log.i(TAG, "App view loaded event, loading web view");
        appViewLoaded = true;
        loadIfReady();
    }
}
