// Stand-in for the Facebook Android SDK's ShareContent: the base of what ShareDialog shares.
package com.facebook.share.model;

public abstract class ShareContent {
}
