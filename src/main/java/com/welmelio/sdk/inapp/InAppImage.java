package com.welmelio.sdk.inapp;

import android.graphics.Bitmap;

import com.welmelio.sdk.Validator;

import org.json.JSONObject;

public class InAppImage {

    private final String url;
    /**
     * Stays null until setBitmap is called, so getBitmap can return null.
     */
    private Bitmap bitmap;

    InAppImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Sets the bitmap
     * @param bitmap The bitmap to set as the backing value for this InApp image
     */
    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Gets the backing bitmap value for this InApp image
     */
    Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Returns null when the JSON is empty or "url" is absent or empty. No bitmap is loaded here.
     */
    public static InAppImage parse(JSONObject json) {
        if (!Validator.isEmpty(json)) {
            final String url = json.optString("url");
            if (!Validator.isEmpty(url)) {
                return new InAppImage(url);
            }
        }
        return null;
    }
}
