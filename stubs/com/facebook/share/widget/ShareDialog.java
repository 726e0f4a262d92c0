// Stand-in for the Facebook Android SDK's ShareDialog: no dialog opens.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareContent;

public class ShareDialog {

    public static void show(Activity activity, ShareContent shareContent) {
    }
}
