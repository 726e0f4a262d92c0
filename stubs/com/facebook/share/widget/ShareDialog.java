// Stand-in for the Facebook Android SDK's ShareDialog: no dialog opens; the content shown last is
// recorded.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareContent;

public class ShareDialog {

    private static volatile ShareContent lastShownContent;

    public static void show(Activity activity, ShareContent shareContent) {
        lastShownContent = shareContent;
    }
}
