// Stand-in for the MoPub SDK's MoPubView (banner ad): shows a light-grey box with the word "Ad";
// loadAd() reports onBannerLoaded to the listener on the main thread, and destroy() stops it.
// No ad is fetched; loadAd() notes whether the request may ask for personalised ads, which only
// the user's consent (as the personal-information manager keeps it) allows.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.PersonalInfoManager;

public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdListener listener;
    private final Runnable loaded = () -> {
        if (listener != null) {
            listener.onBannerLoaded(this);
        }
    };
    private boolean destroyed;
    private boolean personalised;

    public MoPubView(Context context) {
        this(context, null);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setKeywords(String keywords) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** The listener set when the report runs (not when loadAd is called) gets onBannerLoaded. */
    public void loadAd() {
        if (!destroyed) {
            personalised = new PersonalInfoManager(getContext()).getPersonalInfoConsentStatus() == ConsentStatus.EXPLICIT_YES;
            handler.post(loaded);
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(loaded);
        listener = null;
    }
}
