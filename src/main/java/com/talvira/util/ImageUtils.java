/*
 * Loads images into views through the Picasso singleton, clears and prefetches its cache entries,
 * and starts the camera, gallery and cropper activities used to change a photo. showPhotoMenu
 * launches either the camera, which writes into a FileProvider Uri for a file such as one from
 * createImageFile, or the gallery picker. An image can then be passed to startCropper, and
 * getCropResult reads the cropper's outcome from the returned Intent. Most methods return silently
 * on null arguments or on request codes below -1.
 */
package com.talvira.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.talvira.android.R;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageUtils {
    /**
     * Shorthand for loadImageWithCallback with no callback.
     */
    public static void loadImage(Context context, String url, ImageView target) {
        loadImageWithCallback(context, url, target, null);
    }

    /**
     * Returns without loading when the context, URL or view is null or the URL is empty; otherwise
     * Picasso loads the URL into the view with no placeholder or error image.
     */
    public static void loadImageWithCallback(Context context, String url, ImageView target, Callback callback) {
        if (context == null || url == null || target == null || url.isEmpty()) return;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point deviceSize = new Point();
        display.getSize(deviceSize);

        AppUtils.dpToPx(context, 20.0f);
        int viewSize = deviceSize.x;

        RequestCreator creator = Picasso.get()
                .load(url);

        // Picasso reports success or error to the callback only when one is given; otherwise the
        // plain into call is used.
        if (callback != null) {
            creator.into(target, callback);
        } else {
            creator.into(target);
        }
    }

    /**
     * Uses the same guard as loadImageWithCallback, but noFade shows the loaded image at once, and
     * the given drawables are shown while loading and on failure.
     */
    public static void loadImageWithPlaceholders(Context context, String url, Drawable placeholder, Drawable error, ImageView target, Callback callback) {
        if (context == null || url == null || target == null || url.isEmpty()) return;

        RequestCreator creator = Picasso.get()
                .load(url)
                .noFade()
                .placeholder(placeholder)
                .error(error);

        if (callback != null) {
            creator.into(target, callback);
        } else {
            creator.into(target);
        }
    }

    /**
     * File-based twin of loadImageWithPlaceholders; only the File reference is checked for null
     * before Picasso reads it.
     */
    public static void loadFileWithPlaceholders(Context context, File file, Drawable placeholder, Drawable error, ImageView target, Callback callback) {
        if (context == null || file == null || target == null) return;

        RequestCreator creator = Picasso.get()
                .load(file)
                .noFade()
                .placeholder(placeholder)
                .error(error);

        if (callback != null) {
            creator.into(target, callback);
        } else {
            creator.into(target);
        }
    }

    public static void loadCircleImage(Context context, Uri photoUri, ImageView target) {
        if (context == null || photoUri == null || target == null) { return; }
        // MemoryPolicy.NO_CACHE skips Picasso's memory cache lookup, so a file rewritten under the
        // same Uri is decoded again instead of showing the earlier bitmap.
        Picasso.get()
                .load(photoUri)
                .noFade()
                .placeholder(R.drawable.ic_cs_circle_nav)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .error(R.drawable.ic_cs_circle_nav)
                .into(target);
    }

    public static void clearImageCache(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) { return; }
        // Both the string key and the parsed Uri are invalidated, so an entry is dropped whichever
        // form it was loaded with.
        Picasso.get().invalidate(url);
        Picasso.get().invalidate(Uri.parse(url));
    }

    public static void clearUriCache(Context context, Uri uri) {
        if (context == null || uri == null) { return; }
        Picasso.get().invalidate(uri);
    }

    /**
     * context has no null check, so it must be non-null. The name prefix is JPEG_ plus a
     * second-resolution timestamp and an underscore, and createTempFile adds a unique part before
     * .jpg, so two calls in the same second still get distinct files in the cache directory.
     */
    public static File createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getCacheDir();
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            // On IOException the stack trace is printed, the exception is sent to Crashlytics and
            // null is returned, so callers must check the result.
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return image;
    }

    public static void startCamera(Activity activity, Uri photoURI, int activityRequest) {
        // A request code of -1 is still allowed; only values below it stop the launch.
        if (activity == null || photoURI == null || activityRequest < -1) { return; }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera application to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // The camera app writes the picture to this Uri, such as the FileProvider Uri built by
            // startCameraForFile; the grant flags let it read and write that content Uri.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // The facing extra is added only when AppUtils.hasFrontCamera reports true.
            if (AppUtils.hasFrontCamera(activity)) {
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }

            activity.startActivityForResult(takePictureIntent, activityRequest);
        } else {
            // No app resolves the intent, so the user is told with a toast and nothing is started.
            AppUtils.showToast(activity, activity.getString(R.string.camera_application_not_found));
            return;
        }
    }

    /**
     * Converts the file to a content Uri through FileProviderUtils before delegating, so the file
     * must lie in a path the provider's authority is configured to serve, or FileProvider throws.
     */
    public static void startCameraForFile(Activity activity, File file, int activityRequest) {
        startCamera(activity, FileProviderUtils.getUriForFile(activity, file), activityRequest);
    }

    public static void startGalleryPicker(Activity activity, int activityRequest) {
        if (activity == null || activityRequest < -1) { return; }

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // Ensure that there's a file manager to handle the intent
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.photo_selector_title)), activityRequest);
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.no_application_found_to_handle_this_action));
            return;
        }
    }

    /**
     * Launches the cropper with an oval overlay and a fixed 1:1 aspect ratio; its result returns
     * to the activity's onActivityResult under the library's own request code, where getCropResult
     * can read it.
     */
    public static void startCropper(Activity activity, Uri photoURI) {
        if (activity == null || photoURI == null) { return; }

        CropImage.activity(photoURI)
                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .start(activity);
    }

    /**
     * Guards reject null arguments and request codes below -1. The popup is then built from
     * menu_change_photo and anchored to the view.
     */
    public static void showPhotoMenu(FragmentActivity activity, View anchor, File photoFile, final int galleryRequestCode, final int cameraRequestCode) {
        if (activity == null || anchor == null || photoFile == null || galleryRequestCode < -1 || cameraRequestCode < -1) { return; }

        // This of course needs to be an Activity-based context to work properly.
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                switch (itemId) {
                    // The camera item launches startCameraForFile with photoFile and
                    // cameraRequestCode, and the select item launches startGalleryPicker with
                    // galleryRequestCode.
                    case R.id.action_take_photo:
                        ImageUtils.startCameraForFile(activity, photoFile, cameraRequestCode);
                        return true;
                    case R.id.action_select_photo:
                        ImageUtils.startGalleryPicker(activity, galleryRequestCode);
                        return true;
                    // Any other item returns false, so the popup treats the click as unhandled.
                    default:
                        return false;
                }
            }
        });

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_change_photo, popup.getMenu());

        popup.show();
    }

    /**
     * Uses gallery request code 1 and camera request code 3, so onActivityResult handlers for this
     * menu must test those values.
     */
    public static void showPhotoMenuWithDefaults(FragmentActivity activity, View anchor, File photoFile) {
        showPhotoMenu(activity, anchor, photoFile, 1, 3);
    }

    /**
     * Reads the cropper's result from the returned Intent; on success the cropped image's Uri is
     * returned, otherwise a toast is shown and null is returned.
     */
    public static Uri getCropResult(Activity activity, Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);

        Uri photoUri = null;

        if (result.isSuccessful()) {
            photoUri = result.getUri();
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.error_loading_image));
        }

        return photoUri;
    }

    public static void scanMediaFile(Context context, Uri fileUri) {
        if (context == null || fileUri == null) { return; }

        // Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the Uri so the media scanner adds the
        // file to the shared media index.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(fileUri);
        context.sendBroadcast(scanIntent);
    }

    public static void prefetchImage(Context context, String imageUrl) {
        if (context == null || imageUrl == null || imageUrl.isEmpty()) { return; }

        // fetch downloads into Picasso's caches without a target view, so a later load of the same
        // URL can be served from cache.
        Picasso.get()
                .load(imageUrl)
                .fetch();
    }

    /**
     * Should be run on a background thread, pre-fetches the article images that follow the given position,
     * up to a lookahead of 10
     *
     * @param context The context of the caller
     * @param content The cells in the article list
     * @param visibleItemCount The position after which images are pre-fetched
     */
    public static void prefetchArticleImages(Context context, ArrayList<Object> content, int visibleItemCount) {
        // The index check comes first, so an out-of-range position prefetches nothing. Positions
        // from visibleItemCount + 1 up to, but not including, visibleItemCount + lookahead are
        // considered: with visibleItemCount 5 and 30 cells, positions 6 to 14 are checked, nine in
        // all.
        if (context == null || content == null || content.isEmpty() || !AppUtils.isValidIndex(content, visibleItemCount)) { return; }

        int contentSize = content.size();
        int lookahead = 10;

        for (int i = visibleItemCount + 1; i < contentSize; i++) {
            // Later positions fail this test, so the loop runs on to the end of the list without
            // prefetching anything more.
            if (i < visibleItemCount + lookahead) {
                // Cells that are not DjangoArticleData are skipped but still count toward the
                // window.
                if (! (content.get(i) instanceof DjangoArticleData)) { continue; };

                if (context == null)
                    break;

                String imageUrl = ((DjangoArticleData) content.get(i)).getImage();
                prefetchImage(context, imageUrl);
            }
        }
    }

    /**
     * Uses the same guards as prefetchArticleImages, checked on the calling thread before any
     * thread is created.
     */
    public static void prefetchArticleImagesAsync(final Context context, final ArrayList<Object> content, final int visibleItemCount) {
        if (context == null || content == null || content.isEmpty() || !AppUtils.isValidIndex(content, visibleItemCount)) { return; }

        // The worker iterates over a snapshot, so the caller may change its own list afterwards
        // without affecting the iteration.
        final ArrayList<Object> copyList = new ArrayList(content);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Lowers this thread's priority so that prefetching competes less with foreground
                // work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                ImageUtils.prefetchArticleImages(context, copyList, visibleItemCount);
            }
        });

        // A new thread is started on each call, and no reference to it is kept.
        thread.start();
    }
}
