/*
 * Wraps FileProvider.getUriForFile with the fixed authority "com.talvira.fileprovider" to turn a
 * File into a content Uri.
 */
package com.talvira.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtils {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.talvira.fileprovider", file);
    }
}
