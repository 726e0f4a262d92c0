package com.talvira.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage (read and write) runtime permissions for picking and saving profile photos.
 */
public final class PermissionHelper {

    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionHelper() {
    }

    public static boolean hasStoragePermissions(Context context) {
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The result arrives in the activity's onRequestPermissionsResult with the given request code.
     */
    public static void requestStoragePermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, requestCode);
    }
}
