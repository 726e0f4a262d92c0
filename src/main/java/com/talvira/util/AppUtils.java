package com.talvira.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.talvira.android.R;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.models.onboarding.Team;
import com.talvira.models.onboarding.TeamModelForLocalJson;
import com.talvira.models.users.User;
import com.talvira.preferences.SessionSettings;
import com.talvira.storage.MemoryCache;
import com.talvira.ui.adapters.home.NavDrawerTeamAdapter;
import com.talvira.ui.adapters.home.listitems.TeamChildListItem;
import com.talvira.ui.chromecustomtabs.CustomTabsHelper;
import com.talvira.ui.views.general.NameInitialsCircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: connectivity, messages, progress dialogs, activity
 * state, list/adapter updates, validation and small conversions.
 */
public final class AppUtils {

    private static final Pattern USERNAME_PATTERN = Pattern.compile("[A-Za-z0-9_]+");
    private static final int MIN_PASSWORD_LENGTH = 6;

    private AppUtils() {
    }

    // Connectivity

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * When offline, a no-connection snackbar is shown on the given view.
     */
    public static boolean isNetworkAvailable(Context context, View view) {
        if (isNetworkAvailable(context)) {
            return true;
        }
        showSnackbar(view, context.getString(R.string.no_internet_connection_msg));
        return false;
    }

    /**
     * When offline and showMessage is true, a no-connection toast is shown.
     */
    public static boolean isNetworkAvailable(Context context, boolean showMessage) {
        if (isNetworkAvailable(context)) {
            return true;
        }
        if (showMessage) {
            showToast(context, context.getString(R.string.no_internet_connection_msg));
        }
        return false;
    }

    // Messages

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showSnackbarWithAction(View view, String message, String actionText, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(actionText, listener);
        snackbar.show();
    }

    /**
     * Snackbar whose "Retry" action runs the given listener.
     */
    public static void showSnackbarWithRetry(View view, String message, View.OnClickListener retryListener) {
        showSnackbarWithAction(view, message, view.getContext().getString(R.string.retry), retryListener);
    }

    /**
     * Shows the message as the field's error.
     */
    public static void showFieldError(EditText editText, String message) {
        editText.setError(message);
    }

    // Progress dialogs

    public static void showProgressDialog(ProgressDialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissProgressDialog(ProgressDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // Activity and view state

    /**
     * True when the activity is gone (null), finishing or destroyed, so its views must not be
     * touched.
     */
    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * True when the activity is still usable and the view exists.
     */
    public static boolean canUpdateView(Activity activity, View view) {
        return !isFinishingOrDestroyed(activity) && view != null;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Lists and adapters

    public static boolean isValidIndex(List<?> list, int index) {
        return index >= 0 && index < list.size();
    }

    public static boolean isValidAdapterPosition(int position) {
        return position != RecyclerView.NO_POSITION;
    }

    public static void clearList(List<?> list, RecyclerView.Adapter<?> adapter) {
        list.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends the items (none when null) to the adapter's list and refreshes the adapter.
     */
    public static <T> void updateAdapterItems(List<T> list, List<? extends T> items, RecyclerView.Adapter<?> adapter) {
        if (items != null) {
            list.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties a parent's child list; the caller notifies the adapter of the parent's change.
     */
    public static void clearChildren(List<TeamChildListItem> children, int parentIndex, NavDrawerTeamAdapter adapter) {
        children.clear();
    }

    /**
     * Replaces a parent's children; the caller notifies the adapter of the parent's change.
     */
    public static void replaceChildren(List<TeamChildListItem> children, List<TeamChildListItem> newChildren,
                                       int parentIndex, NavDrawerTeamAdapter adapter) {
        children.clear();
        children.addAll(newChildren);
    }

    public static <T> ArrayList<T> ensureList(ArrayList<T> list) {
        return list != null ? list : new ArrayList<T>();
    }

    /**
     * The first max items of the list (all of them when it is shorter).
     */
    public static <T> List<T> limitItems(List<T> list, int max) {
        return new ArrayList<>(list.subList(0, Math.min(max, list.size())));
    }

    // Users and teams

    public static ArrayList<String> getUserIds(List<UserModel> users) {
        ArrayList<String> ids = new ArrayList<>();
        for (UserModel user : users) {
            ids.add(user.userId);
        }
        return ids;
    }

    /**
     * The ids in newUsers that are not in oldUsers, in newUsers' order.
     */
    public static List<String> getNewUsers(List<String> oldUsers, List<String> newUsers) {
        List<String> added = new ArrayList<>();
        for (String userId : newUsers) {
            if (!oldUsers.contains(userId)) {
                added.add(userId);
            }
        }
        return added;
    }

    /**
     * Keeps the first occurrence of each user id.
     */
    public static void removeDuplicateUsers(ArrayList<UserModel> users) {
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < users.size(); ) {
            if (seen.add(users.get(i).userId)) {
                i++;
            } else {
                users.remove(i);
            }
        }
    }

    public static UserModel toUserModel(User user) {
        UserModel userModel = new UserModel();
        userModel.userId = user.id;
        userModel.firstname = user.firstname;
        userModel.lastname = user.lastname;
        userModel.username = user.username;
        userModel.setImageurl(user.imageurl);
        return userModel;
    }

    /**
     * Shows the logged-in user's initials and stored profile image.
     */
    public static void initProfileImage(Context context, NameInitialsCircleImageView imageView) {
        UserModel user = new UserModel();
        user.userId = SessionSettings.getUserId(context);
        user.firstname = SessionSettings.getFirstName(context);
        user.lastname = SessionSettings.getLastName(context);
        user.username = SessionSettings.getUsername(context);
        user.setImageurl(SessionSettings.getProfileImageUrl(context));
        imageView.setUser(user);
    }

    /**
     * Keeps the user's teams in the memory cache under "my-teams".
     */
    public static void cacheTeams(List<Team> teams) {
        MemoryCache.getInstance().put("my-teams", teams);
    }

    /**
     * Sorts by the display name (city and mascot), ignoring case.
     */
    public static void sortTeams(List<TeamModelForLocalJson> teams) {
        Collections.sort(teams, new Comparator<TeamModelForLocalJson>() {
            @Override
            public int compare(TeamModelForLocalJson a, TeamModelForLocalJson b) {
                return TeamUtils.joinNames(a.getCity(), a.getMascot())
                        .compareToIgnoreCase(TeamUtils.joinNames(b.getCity(), b.getMascot()));
            }
        });
    }

    /**
     * Capitalises the first letter of each word, e.g. "new york jets" gives "New York Jets".
     */
    public static String formatTeamName(String teamName) {
        StringBuilder builder = new StringBuilder(teamName.length());
        boolean wordStart = true;
        for (char c : teamName.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = c == ' ';
        }
        return builder.toString();
    }

    /**
     * Blog articles get the app's site name as their source.
     */
    public static void processFeed(ArrayList<DjangoArticleData> feed) {
        for (DjangoArticleData article : feed) {
            if (DjangoArticleData.TYPE_BLOG.equals(article.getType())) {
                article.setSource(DjangoArticleData.WEBSITE_NAME_FOR_BLOG_TYPE);
            }
        }
    }

    public static void requireSessionId(String sessionId) {
        if (sessionId == null) {
            throw new IllegalStateException("No session id set");
        }
    }

    // Validation

    public static boolean isValidEmail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        return password.length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * Letters, digits and underscores only.
     */
    public static boolean isValidUsername(String username) {
        return USERNAME_PATTERN.matcher(username).matches();
    }

    // Names and text

    /**
     * The part of a full name before the first space ("" for no name, e.g. a Google account
     * without a display name).
     */
    public static String extractFirstName(String fullName) {
        if (fullName == null) {
            return "";
        }
        String name = fullName.trim();
        int space = name.indexOf(' ');
        return space == -1 ? name : name.substring(0, space);
    }

    /**
     * The part of a full name after the first space ("" for a single name or no name).
     */
    public static String extractLastName(String fullName) {
        if (fullName == null) {
            return "";
        }
        String name = fullName.trim();
        int space = name.indexOf(' ');
        return space == -1 ? "" : name.substring(space + 1).trim();
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }

    /**
     * Tab names are upper case ("EXPLORE"); the title is "Explore".
     */
    public static String getTabTitle(String tabName) {
        return tabName.substring(0, 1).toUpperCase() + tabName.substring(1).toLowerCase();
    }

    // Dates and numbers

    /**
     * Relative time of a timestamp given in seconds, e.g. "5 minutes ago".
     */
    public static CharSequence formatTimestamp(Context context, long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp * 1000L, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS);
    }

    public static Date getToday() {
        return new Date();
    }

    /**
     * Seconds to milliseconds.
     */
    public static long toMillis(double seconds) {
        return (long) (seconds * 1000);
    }

    public static long millisToHours(long millis) {
        return millis / DateUtils.HOUR_IN_MILLIS;
    }

    public static boolean toBoolean(int value) {
        return value == 1;
    }

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    // Display

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    // Device

    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean hasFrontCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * File path of a picked image (MediaStore DATA column), or the uri's path when the provider
     * has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return uri.getPath();
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads a text asset; null when it cannot be read.
     */
    public static String loadJsonFromAsset(String fileName, Context context) {
        try {
            InputStream is = context.getAssets().open(fileName);
            try {
                byte[] buffer = new byte[is.available()];
                int read = 0;
                while (read < buffer.length) {
                    int n = is.read(buffer, read, buffer.length - read);
                    if (n == -1) {
                        break;
                    }
                    read += n;
                }
                return new String(buffer, 0, read, "UTF-8");
            } finally {
                is.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    // Links

    public static void openUrl(Activity activity, String url) {
        openUrl(activity, url, false);
    }

    /**
     * Opens the url in the browser, then finishes the activity when finishActivity is true.
     */
    public static void openUrl(Activity activity, String url, boolean finishActivity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        if (finishActivity) {
            activity.finish();
        }
    }

    /**
     * Opens the url in a Chrome Custom Tab; the callback handles devices without one.
     */
    public static void openCustomTab(Activity activity, String url, boolean showTitle,
                                     CustomTabsHelper.CustomTabsCallback callback) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .setShowTitle(showTitle)
                .build();
        CustomTabsHelper.openCustomTab(activity, customTabsIntent, Uri.parse(url), callback);
    }

    /**
     * Hands the intent's link to another app that can view it. False when there is none.
     */
    public static boolean handleIntent(Activity activity, Intent intent) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, intent.getData());
        List<ResolveInfo> handlers = activity.getPackageManager().queryIntentActivities(viewIntent, 0);
        for (ResolveInfo handler : handlers) {
            if (!handler.activityInfo.packageName.equals(activity.getPackageName())) {
                viewIntent.setPackage(handler.activityInfo.packageName);
                activity.startActivity(viewIntent);
                return true;
            }
        }
        return false;
    }
}
