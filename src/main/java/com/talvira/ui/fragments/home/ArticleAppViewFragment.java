/*
 * Displays one article: a header with headline, byline, timestamp and either a lead image or an
 * embedded HTML player, then the article body rendered as HTML in a web view with bundled
 * stylesheet and script. Loading waits until the views are bound and either the page is visible to
 * the user or a WebViewLoadedEvent arrives. The body is then rendered at once, or requested from
 * ArticleController, whose answer comes back as an ArticleEvent on the injected bus. Links tapped
 * in the body become deep-link intents or open in a custom tab, blog articles also get two banner
 * ads, and embedded video can take over the screen through FullscreenChromeClient.
 */
package com.talvira.ui.fragments.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.talvira.ads.SessionTags;
import com.talvira.android.R;
import com.talvira.bus.BusProvider;
import com.talvira.bus.events.simple.ArticleEvent;
import com.talvira.bus.events.simple.WebViewLoadedEvent;
import com.talvira.bus.events.simple.AppViewLoadedEvent;
import com.talvira.data.ArticleController;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.ui.chromecustomtabs.CustomTabsHelper;
import com.talvira.ui.fragments.BaseFragment;
import com.talvira.ui.views.byline.SubtitleTextHelper;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.DeepLinkUtils;
import com.talvira.util.ImageUtils;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ArticleAppViewFragment extends BaseFragment {

    private LinearLayout contentLayout;
    private TextView headlineView;
    private TextView timestampView;
    private AdjustableImageView imageView;
    private TextView captionView;

    private MoPubView topBannerAd;
    private MoPubView bottomBannerAd;
    private String pendingUrl;

    /**
     * The article being shown; it starts as the copy passed to newInstance and is replaced by the
     * controller's full copy once its body arrives.
     */
    public DjangoArticleData article;
    /**
     * Wrapped embed markup built by bindHeader; it is saved with the instance state, but
     * bindHeader rebuilds it from the article on every bind.
     */
    private String embedHTML;
    private View contentView;
    private WebView articleWebView;
    private WebView embedWebView;
    /**
     * Non-null only while a web view's fullscreen view sits in videoContainer; both web views'
     * chrome clients share this field, so only one can be fullscreen at a time.
     */
    private View customView;
    private FrameLayout videoContainer;
    private ProgressBar progressBar;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private SubtitleTextHelper bylineView;
    private CustomTabsHelper customTabsHelper;

    private boolean started = false;
    /**
     * Set once content has been requested, so later visibility changes or bus events never trigger
     * a second load.
     */
    private boolean dataRequested = false;
    private boolean userVisible = false;
    private boolean viewCreated = false;
    /**
     * Set by a WebViewLoadedEvent, letting content load before the user actually sees this page.
     */
    private boolean webViewLoaded = false;

    @Inject
    ArticleController articleController;

    @Inject
    Bus eventBus;

    /**
     * Bundles the three values needed to redraw the page after recreation; the constructor reads
     * fields in exactly the order writeToParcel writes them, so both must change together.
     */
    static class SavedState implements Parcelable {
        DjangoArticleData article;
        String pendingUrl;
        String embedHtml;

        public SavedState(){}

        protected SavedState(Parcel in) {
            article = in.readParcelable(DjangoArticleData.class.getClassLoader());
            pendingUrl = in.readString();
            embedHtml = in.readString();
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(article, flags);
            dest.writeString(pendingUrl);
            dest.writeString(embedHtml);
        }
    }

    /**
     * Creates a new instance of ArticleAppViewFragment.
     *
     * @param data Article data
     * @return A new instance of fragment ArticleAppViewFragment.
     */
    public static ArticleAppViewFragment newInstance(DjangoArticleData data) {
        // The article travels as a Serializable under "storydata", the same key onCreate reads it
        // back with.
        ArticleAppViewFragment fragment = new ArticleAppViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("storydata", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only absent if the fragment was built without newInstance; article then
        // stays null, and the load paths that dereference it would fail.
        if (getArguments() != null) {
            article = (DjangoArticleData) getArguments().getSerializable("storydata");
        }
        customTabsHelper = new CustomTabsHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_app_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come first because it supplies eventBus, which is registered on the
        // next line.
        getAppComponent().inject(this);
        eventBus.register(this);

        // Views are looked up through the activity's hierarchy rather than this fragment's own
        // root view.
        contentLayout = (LinearLayout) getActivity().findViewById(R.id.linear_layout_article_views);
        headlineView = (TextView) getActivity().findViewById(R.id.text_view_headline_article_view);
        timestampView = (TextView) getActivity().findViewById(R.id.text_view_timestamp);
        imageView = (AdjustableImageView) getActivity().findViewById(R.id.image_view_article_view);
        captionView = (TextView) getActivity().findViewById(R.id.text_view_figcaption);
        topBannerAd = (MoPubView) getActivity().findViewById(R.id.mopub_ad_view_banner_oc_320_50);
        bottomBannerAd = (MoPubView) getActivity().findViewById(R.id.mopub_ad_view_banner_oc_300_250);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_bar_article_view);
        articleWebView = (WebView) getActivity().findViewById(R.id.web_view_article_app_view);
        embedWebView = (WebView) getActivity().findViewById(R.id.main_embed_html);
        embedWebView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        videoContainer = (FrameLayout) getActivity().findViewById(R.id.video_container);
        TextView textView = (TextView) getActivity().findViewById(R.id.text_view_author_and_source_name_article_view);
        bylineView = new SubtitleTextHelper(textView);

        // contentView is the same layout object; the chrome client hides and shows it around
        // fullscreen video.
        contentView = contentLayout;
        pendingUrl = null;
        embedHTML = null;


        setupBannerListeners();
        setupEmbedWebView();
        setupArticleWebView();
        // Marks the views as ready; maybeLoadContent refuses to run before this point, so it must
        // be set after all three setup calls.
        viewCreated = true;

        // On recreation the saved article is redrawn directly and dataRequested blocks a fresh
        // request; otherwise loading goes through the usual visibility gate.
        if (savedInstanceState != null) {
            dataRequested = true;
            restoreState(savedInstanceState);
        } else {
            maybeLoadContent();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        customTabsHelper.unbindCustomTabsService(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();

        started = true;

        customTabsHelper.bindCustomTabsService(getActivity());
    }

    private void maybeLoadContent() {
        // Loads once, when the views exist and the page is visible or a web view has finished
        // loading. Example: a hint of true arriving before onActivityCreated does nothing because
        // viewCreated is false; onActivityCreated then calls this, sees userVisible true, and
        // loads.
        if ((userVisible || webViewLoaded) && viewCreated && !dataRequested) {
            loadContent();

            // Only blog-type articles get banner ads; other types leave both banners as the layout
            // defines them.
            if (DjangoArticleData.isBlog(article.getType())) {
                loadAds();
            }

            // Set even when loadContent returned early for lack of network; its snackbar retry
            // calls loadContent directly, bypassing this gate.
            dataRequested = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;

        // Becoming hidden only records the flag; it never cancels or undoes a load.
        if (isVisibleToUser) {
            maybeLoadContent();
        }
    }

    private void setupBannerListeners() {
        // Default listeners that only report ad clicks to analytics; loadAds installs its own
        // listeners on the same banners for blog articles.
        topBannerAd.setBannerAdListener(new MoPubView.BannerAdListener () {
            @Override
            public void onBannerLoaded(MoPubView banner) {

            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                Analytics.trackEvent(getActivity(), "Article App View Banner Ad-1", "Ad Click");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
        bottomBannerAd.setBannerAdListener(new MoPubView.BannerAdListener () {
            @Override
            public void onBannerLoaded(MoPubView banner) {

            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                Analytics.trackEvent(getActivity(), "Article App View Banner Ad-2", "Ad Click");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
    }

    private void loadAds() {
        // load banner ad(1)
        String keywords = SessionTags.buildUserTags(getActivity());
        // The banner is made visible before loading; the failure callback below hides it again, so
        // a failed ad leaves no empty space.
        topBannerAd.setVisibility(View.VISIBLE);
        // Each banner gets its own ad unit id, but both share the keyword string built from
        // SessionTags.
        topBannerAd.setAdUnitId("YOUR_AD_UNIT_ID_320_50");
        topBannerAd.setKeywords(keywords);
        topBannerAd.loadAd();
        topBannerAd.setBannerAdListener(new MoPubView.BannerAdListener() {

            @Override
            public void onBannerLoaded(MoPubView bannerAdView) {}

            @Override
            public void onBannerFailed(final MoPubView view, MoPubErrorCode arg1) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBannerExpanded(MoPubView arg0) {
            }

            @Override
            public void onBannerCollapsed(MoPubView arg0) {
            }

            @Override
            public void onBannerClicked(MoPubView arg0) {
                Analytics.trackEvent(getActivity(), "Article App View Banner Ad-1", "Ad Click");
            }
        });

        // load banner ad(2)
        bottomBannerAd.setVisibility(View.VISIBLE);
        bottomBannerAd.setAdUnitId("YOUR_AD_UNIT_ID_300_250");
        bottomBannerAd.setKeywords(keywords);
        bottomBannerAd.loadAd();
        bottomBannerAd.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView bannerAdView) {
            }

            @Override
            public void onBannerFailed(final MoPubView view, MoPubErrorCode arg1) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBannerExpanded(MoPubView arg0) {
            }

            @Override
            public void onBannerCollapsed(MoPubView arg0) {
            }

            @Override
            public void onBannerClicked(MoPubView arg0) {
                Analytics.trackEvent(getActivity(), "Article App View Banner Ad-2", "Ad Click");
            }
        });
    }

    /**
     * Each banner is destroyed only if it was bound; onDestroyView calls this whether or not
     * loadAds ever ran.
     */
    private void destroyAds() {
        if (topBannerAd != null) topBannerAd.destroy();
        if (bottomBannerAd != null) bottomBannerAd.destroy();
    }

    /**
     * The embed view gets the shared settings and a fullscreen-capable chrome client, but no
     * WebViewClient, so its page events never touch the loading spinner.
     */
    private void setupEmbedWebView() {
        WebSettings webSettings = embedWebView.getSettings();

        configureWebSettings(webSettings);
        FullscreenChromeClient fullscreenChromeClient = new FullscreenChromeClient();
        embedWebView.setWebChromeClient(fullscreenChromeClient);
    }

    /**
     * Shared by both web views: JavaScript is on so embedded players and the bundled tweet script
     * can run, while geolocation, zoom controls, saved form data and DOM storage are off.
     */
    private void configureWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(false);
        webSettings.setNeedInitialFocus(false);
    }

    private void setupArticleWebView() {
        WebSettings webSettings = articleWebView.getSettings();

        configureWebSettings(webSettings);

        FullscreenChromeClient fullscreenChromeClient = new FullscreenChromeClient();

        articleWebView.setWebChromeClient(fullscreenChromeClient);
        // Every outcome of a page load, success, either error callback or an SSL error, ends in
        // hideLoading, so the spinner from showLoading never stays up.
        articleWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                handleLinkClick(url);

                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                hideLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                hideLoading();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
    }

    /**
     * The original URL is passed to mayLaunchUrl as a warm-up hint before conversion; what is then
     * opened is the converted URL, either as a deep-link intent into the app or in a custom tab.
     */
    private void handleLinkClick(String url) {
        customTabsHelper.mayLaunchUrl(Uri.parse(url), null, null);

        String deepLinkUrl = DeepLinkUtils.toDeepLink(getActivity(), url);

        if (DeepLinkUtils.isDeepLink(deepLinkUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));
            startActivity(intent);
        } else {
            openInCustomTab(deepLinkUrl);
        }
    }

    private void openInCustomTab(String url) {
        // The builder is tied to the helper's session, the one bound in onStart, so the earlier
        // mayLaunchUrl hint applies to this launch.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsHelper.getSession());

        builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        builder.setStartAnimations(getContext(), R.anim.slide_in_right, R.anim.anim_no_change);
        builder.setExitAnimations(getContext(), R.anim.anim_no_change, R.anim.slide_out_right);
        builder.setShowTitle(true);
        builder.addDefaultShareMenuItem();

        CustomTabsIntent customTabsIntent = builder.build();
        CustomTabsHelper.openCustomTab(getActivity(),
                customTabsIntent,
                Uri.parse(url),
                new CustomTabsHelper.CustomTabsCallback() {
                    @Override
                    public void onFallback(Activity activity, Uri uri) {
                        final Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(webIntent);
                    }
                });
    }

    /**
     * Hides the whole content layout, not just the body, so the header and web views appear
     * together once hideLoading runs.
     */
    private void showLoading() {
        contentLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // Acts only while the spinner is showing, so onPageFinished followed by an error callback
        // fades the content in only once.
        if (progressBar.getVisibility() == View.VISIBLE) {
            contentLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            // The 500 ms fade from transparent to opaque runs only on KitKat and later; older
            // versions just switch visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500);
                contentLayout.startAnimation(anim);
            }
        }
    }

    private void fetchArticle() {
        // A missing body means the article came from a feed summary; the controller is asked for
        // the full copy and replies later through an ArticleEvent handled in onEventMainThread.
        if (article.getBody() == null) {
            showLoading();

            articleController.loadArticle(article.getId(), article.getType());
        } else {
            hideLoading();
        }
    }

    /**
     * Loads the article content, or shows a retry message when there is no connection.
     */
    private void loadContent() {

        // Without a network nothing is requested; the snackbar's retry calls this method again and
        // repeats the same check.
        if (!AppUtils.isNetworkAvailable(getActivity())) {

            AppUtils.showSnackbarWithRetry(headlineView, getString(R.string.no_internet_connection_msg), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadContent();
                }
            });

            return;
        }

        if (article.getBody() == null) {
            Log.i("ArticleAppViewFragment", "Loading content for article");
            fetchArticle();
        } else {
            Log.i("ArticleAppViewFragment", "We already have the content, no need to load it.");
            // The header is bound before rendering so headline, byline and image or embed are in
            // place when hideLoading fades the layout in.
            bindHeader();
            showArticle();
        }
    }

    private void showArticle() {
        // The spinner shown here is cleared by the article web view's client once the page
        // finishes or fails, not by renderBody.
        showLoading();
        renderBody();
    }

    private void bindHeader() {
        headlineView.setText(article.getTitle());
        bylineView.setTitleAndSubtitle(article.getByline(), article.getSource());
        CharSequence timestamp = AppUtils.formatTimestamp(getActivity(), article.getTimestamp());
        timestampView.setText(timestamp);

        // Either the embed or the lead image is shown, never both; a null or empty embed string
        // falls back to the image.
        if (article.getMain_embed_html() != null && !article.getMain_embed_html().isEmpty()) {
            embedWebView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            embedHTML = "<body style=\"margin: 0; padding: 0\"><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" /><div class=\"videowrapper\">" + article.getMain_embed_html() + "</div></body>";
            embedWebView.clearHistory();
            // The asset base URL lets the relative style.css reference resolve to the bundled
            // stylesheet.
            embedWebView.loadDataWithBaseURL("file:///android_asset/", embedHTML, "text/html", "UTF-8", null);
            embedWebView.clearHistory();
        } else {
            embedWebView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(getActivity(), article.getImage(), imageView);
        }
    }

    private void renderBody() {
        String bodyToRender;

        // With no body, as after restoring a summary-only article, only the caption is hidden and
        // the web view is left untouched.
        if (article.getBody() == null) {
            captionView.setVisibility(View.GONE);
            return;
        }

        // The caption is read before stripFigure runs, because the figcaption lives inside the
        // figure that stripFigure removes.
        String caption = extractCaption(article.getBody());
        String modifiedBody = stripFigure(article.getBody());
        modifiedBody = fixEmbedLinks(modifiedBody);
        bodyToRender = modifiedBody;

        if (caption.isEmpty()) {
            captionView.setVisibility(View.GONE);
        } else {
            captionView.setText(Html.fromHtml(caption));
        }

        // The stylesheet and tweet script are prepended and loaded against the asset base URL
        // below, so both resolve to files bundled with the app.
        bodyToRender =
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" /><script type=\"text/javascript\" src=\"twitter-widgets.js\"></script>\n" + bodyToRender;

        articleWebView.clearHistory();
        articleWebView.loadDataWithBaseURL("file:///android_asset/", bodyToRender, "text/html", "UTF-8", null);
        // Posted as soon as the load is started, not when the page finishes; it goes through
        // BusProvider's bus rather than the injected eventBus field.
        BusProvider.getBus().post(new AppViewLoadedEvent());
    }

    private String fixEmbedLinks(String input) {
        // Bare blockquotes are tagged as tweets for the bundled script, and any attribute value
        // starting with "//" gets an http: scheme; with a file base URL such scheme-relative links
        // would otherwise resolve as file paths.
        return input.replace("<blockquote>", "<blockquote class=\"twitter-tweet\">").replace("\"//", "\"http://");
    }

    private String stripFigure(String input) {
        // If theres a figure near the start, remove it
        int start = input.indexOf("<figure>");

        // Only a figure beginning in the first 50 characters counts as the lead image and is
        // removed, since the header already shows that image; a figure starting at index 7 goes,
        // one at index 120 stays.
        if (start > -1 && start < 50) {
            // The non-greedy match removes just the first figure up to its own closing tag,
            // leaving later figures in the body intact.
            return input.replaceFirst("<figure>[\\s\\S]*?<\\/figure>", "");
        } else {
            return input;
        }
    }

    private String extractCaption(String input) {
        // start points just past the opening tag, whose length is 12. Example: for
        // "<figcaption>Photo</figcaption>" start is 12 and end is 17, giving "Photo".
        int start = input.indexOf("<figcaption>") + ("<figcaption>").length();
        int end = input.indexOf("</figcaption>");
        String caption = "";

        // With no closing tag end is -1 and the caption stays empty; start must also fall within
        // the first 1000 characters, so only a caption near the top is used.
        if (start > -1 && start < 1000 && end > -1 && end < input.length()) {
            caption = input.substring(start, end);
        }

        // The caption's markup is turned into plain text here, and renderBody passes that text
        // through Html.fromHtml a second time before showing it.
        return Html.fromHtml(caption).toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Undoes the onPause call in pauseWebViews; the null checks there matter because
        // onDestroyView sets both web view fields to null.
        resumeWebViews();
    }

    private void blankWebViews() {
        // Get WebView to stop processing data immediately
        if (embedWebView != null) {
            // Loading a blank page stops the current page and its scripts before the web view is
            // destroyed.
            embedWebView.loadUrl("about:blank");
        }
        if (articleWebView != null) {
            articleWebView.loadUrl("about:blank");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        pauseWebViews();
    }

    @Override
    public void onDestroyView() {
        // Blank the webviews so they don't do any more work
        blankWebViews();
        // Blanking must come before destroy, because destroyWebViews nulls both fields and
        // blankWebViews would then skip them.
        destroyWebViews();

        destroyAds();

        super.onDestroyView();

        // Unregistering means ArticleEvent and WebViewLoadedEvent no longer reach this fragment
        // once its views are gone.
        eventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        SavedState ss = new SavedState();
        ss.article = article;
        ss.pendingUrl = pendingUrl;
        ss.embedHtml = embedHTML;

        // Stored under "instance_state", the key restoreState reads back.
        outState.putParcelable("instance_state", ss);
    }

    private void resumeWebViews() {
        // Resume the webviews, as their native pause functions were called when they were paused
        if (articleWebView != null) {
            articleWebView.onResume();
        }

        if (embedWebView != null) {
            embedWebView.onResume();
        }
    }

    private void pauseWebViews() {
        // Set the WebViews to their native pause equivalent, which pauses all of their processing
        if (articleWebView != null) {
            articleWebView.onPause();
        }

        if (embedWebView != null) {
            embedWebView.onPause();
        }
    }

    private void destroyWebViews() {
        // Destroy them
        if (articleWebView != null) {
            articleWebView.clearHistory();
            articleWebView.removeAllViews();
            articleWebView.destroy();
            articleWebView = null;
        }

        if (embedWebView != null) {
            embedWebView.clearHistory();
            embedWebView.removeAllViews();
            embedWebView.destroy();
            embedWebView = null;
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        // Redraws straight from the saved copy without the network check or spinner; bindHeader
        // rebuilds the restored embed markup from the article anyway.
        SavedState ss = savedInstanceState.getParcelable("instance_state");

        this.article = ss.article;
        this.pendingUrl = ss.pendingUrl;
        this.embedHTML = ss.embedHtml;

        bindHeader();
        renderBody();
    }

    /**
     * Article view event callback
     *
     * @param isSuccess Fetched article successfully
     */
    private void onArticleLoaded(boolean isSuccess, DjangoArticleData data) {
        // On failure the spinner is cleared and the snackbar retries through fetchArticle,
        // skipping loadContent's network check.
        if (!isSuccess) {
            hideLoading();

            AppUtils.showSnackbarWithRetry(headlineView, getString(R.string.error_loading_article_data), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchArticle();
                }
            });
        } else {
            // Every open article view hears the event; only this article's data replaces it.
            if (data.getId() == article.getId()) {
                // Ids are compared so that only the copy matching this fragment's article replaces
                // it; header and body are redrawn from the current article in either case.
                article = data;
            }
            bindHeader();
            showArticle();
        }
    }

    @Subscribe
    public void onWebViewLoaded(WebViewLoadedEvent webViewLoadedEvent) {
        // Events can arrive after the activity has begun finishing; touching views then is
        // skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        webViewLoaded = true;

        // Records the event so the gate in maybeLoadContent can pass without user visibility, then
        // tries the load.
        maybeLoadContent();
    }

    @Subscribe
    public void onEventMainThread(ArticleEvent articleEvent) {
        // The event is dropped once the activity is finishing or destroyed, since onArticleLoaded
        // works on views and shows snackbars.
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }

        // Handle the event ArticleEvent posted to bus
        onArticleLoaded(articleEvent.getSuccess(), articleEvent.getArticle());
    }

    /**
     * Moves a web view's fullscreen view, such as an embedded video, into videoContainer in place
     * of the article and puts everything back on exit.
     */
    class FullscreenChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // If we're already showing a custom view, don't do anything
            if (customView != null) {
                // A second request while one view is already shown is refused by telling the web
                // view at once that its view is hidden.
                callback.onCustomViewHidden();
                return;
            }

            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

            // Save the view variable
            customView = view;

            // Add the custom view to the video container
            FrameLayout.LayoutParams relativeLayoutParams = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);

            // Width fills the container, height wraps the video, and the view is centered
            // vertically.
            videoContainer.addView(view, relativeLayoutParams);

            // Hide the contents of the screen
            contentView.setVisibility(View.GONE);

            // Show video container
            videoContainer.setVisibility(View.VISIBLE);

            // Handle the exit
            customViewCallback = callback;

            // Leaving the orientation unspecified lets a fullscreen video rotate with the device.
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

        @Override
        public void onHideCustomView() {
            // Ignore calls if we don't have an activity
            if (getActivity() == null) {
                return;
            }

            ((AppCompatActivity) getActivity()).getSupportActionBar().show();

            // The action bar is shown before the null check below, so it reappears even when no
            // custom view was attached.
            super.onHideCustomView();

            // Ignore calls if we don't have a custom view
            if (customView == null) {
                // Guards against a hide with nothing shown, for example when a show request was
                // refused above.
                return;
            }

            // Bring back the hidden content
            contentView.setVisibility(View.VISIBLE);

            // Hide the video container
            videoContainer.setVisibility(View.GONE);

            // Hide the custom view
            customView.setVisibility(View.GONE);

            // Remove the custom view
            videoContainer.removeView(customView);

            // Call the exit
            customViewCallback.onCustomViewHidden();

            if (getActivity() != null) {
                // On exit the screen is locked back to portrait, the article's orientation, after
                // customViewCallback has told the web view the view is gone.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // Nullify view
            customView = null;
        }
    }
}
