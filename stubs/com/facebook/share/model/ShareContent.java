// Stand-in for the Facebook Android SDK's ShareContent: the base of what ShareDialog shares.
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {

    private final Uri contentUrl;

    protected ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }
}
