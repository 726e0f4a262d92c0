/*
 * Saves objects as JSON files in the app's private files directory and reads them back.
 * writeObject serializes with Gson and writes through openFileOutput, readObject reads the text
 * with readText and parses it with Gson, and readText checks fileExists before opening. I/O and
 * parse failures are reported as false or null rather than thrown. deleteFeedFiles removes two
 * fixed files from the same directory.
 */
package com.talvira.storage;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Implementation of storage in application's private folder
 */
public class FileStorage {

    public static boolean writeObject(Context context, Object object, String filename) {
        // Serialization happens before the try block, so a Gson failure escapes as an exception
        // instead of returning false.
        String json = new Gson().toJson(object);
        FileOutputStream fileOutputStream = null;

        try {
            // MODE_PRIVATE replaces any existing file of that name rather than appending to it.
            fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fileOutputStream.write(json.getBytes());
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The stream is closed on the failure path too, and an error while closing is dropped
            // so the method still returns false.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }

    public static <T> T readObject(Context context, String filename, Class<T> clazz) {
        T object = null;

        try {
            String json = readText(context, filename);

            // A missing file and a failed read both arrive here as null and give the same null
            // result.
            if (json == null) {
                return object;
            }

            // A parse error lands in the catch below and also yields null.
            object = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return object;
        }

        return object;
    }

    public static boolean fileExists(Context context, String filename) {
        File file = context.getFileStreamPath(filename);
        return file != null && file.exists();
    }

    public static String readText(Context context, String filename) {
        // A null context yields null instead of an exception.
        if (context == null) {
            return null;
        }

        String string = null;

        if (fileExists(context, filename)) {
            InputStream inputStream = null;

            try {
                inputStream = context.openFileInput(filename);
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                // Bytes are decoded with the platform default charset, the same one getBytes uses
                // in writeObject.
                string = new String(buffer);
            } catch (Exception e) {
                e.printStackTrace();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                return null;
            }
        }

        return string;
    }

    public static boolean deleteFeedFiles(Context context) {
        File mFeedFile = new File(context.getFilesDir().getAbsolutePath(), "news-feed.json");
        File mProfileFile = new File(context.getFilesDir().getAbsolutePath(), "user-profile.json");

        boolean mFeedFileDeleted = false;
        boolean mProfileFileDeleted = false;

        if (mFeedFile.exists()) {
            mFeedFileDeleted = mFeedFile.delete();
        }

        if (mProfileFile.exists()) {
            mProfileFileDeleted = mProfileFile.delete();
        }

        // Returns true only when both files existed and both deletes succeeded. For example, a
        // feed file that is present and deleted, with the profile file absent, gives false.
        return mFeedFileDeleted && mProfileFileDeleted;
    }
}
