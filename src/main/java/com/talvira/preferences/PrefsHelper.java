/*
 * Static helpers that read and write typed values in a named SharedPreferences file opened in
 * private mode, fetching the store anew on every call. Each writer builds an editor, sets one
 * value and calls apply(), so the in-memory store changes at once while the disk write happens in
 * the background.
 */
package com.talvira.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class PrefsHelper {

    /**
     * Unlike most helpers here it has no null check, so a null context throws
     * NullPointerException.
     */
    public static SharedPreferences getPreferences(Context context, String preferenceFile) {
        return context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE);
    }

    /**
     * Removes every key in the file, and a null context makes this a silent no-op.
     */
    public static void clearPreferences(Context context, String preferenceFile) {
        if (context == null) {
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).edit();
        editor.clear();
        // apply() queues the disk write asynchronously and reports no failure, while readers in
        // this process see the cleared state immediately.
        editor.apply();
    }

    public static void putString(Context context, String preferenceFile, String key, String value) {
        if (context == null) {
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Needs a non-null context since there is no guard, and a missing key yields defaultValue.
     */
    public static String getString(Context context, String preferenceFile, String key, String defaultValue) {
        return context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putInt(Context context, String preferenceFile, String key, int value) {
        if (context == null) {
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * A null context short-circuits to defaultValue, as in getLong and getBoolean, so callers get
     * the same fallback as for a missing key.
     */
    public static int getInt(Context context, String preferenceFile, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        return context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }


    public static void putLong(Context context, String preferenceFile, String key, long value) {
        if (context == null) {
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String preferenceFile, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        return context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putBoolean(Context context, String preferenceFile, String key, boolean value) {
        if (context == null) {
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String preferenceFile, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        return context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * A null context drops the write silently.
     */
    public static void putStringSet(Context context, String preferenceFile, String key, Set<String> value) {
        if (context == null) {
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * Returns null both for a null context and for a missing key, because null is passed as the
     * default.
     */
    public static Set<String> getStringSet(Context context, String preferenceFile, String key) {
        if (context == null) {
            return null;
        }

        return context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE).getStringSet(key, null);
    }

}
