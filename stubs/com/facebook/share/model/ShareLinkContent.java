// Stand-in for the Facebook Android SDK's ShareLinkContent: a link with its title and description,
// made by its Builder; as ShareDialog shows nothing, none of them is kept.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {

    public static final class Builder {

        public Builder setContentUrl(Uri contentUrl) {
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
