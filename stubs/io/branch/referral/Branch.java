// Stand-in for the Branch SDK's Branch: a session hands back, on the main thread, the parameters
// of the link that opened the activity: the query parameters of its Uri (e.g. "$deeplink_path"),
// or none when there is no link. No link is ever looked up on a server. The identity and the events
// of an attribution service (setIdentity, logout, userCompletedAction) are taken and dropped: nothing
// is sent or kept.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    private static final Branch INSTANCE = new Branch();

    private volatile JSONObject latestReferringParams = new JSONObject();

    private Branch() {
    }

    public static Branch getAutoInstance(Context context) {
        return INSTANCE;
    }

    public static Branch getInstance() {
        return INSTANCE;
    }

    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        final JSONObject params = new JSONObject();
        // Read from the encoded query, since Uri.getQueryParameter misses names written with an
        // unencoded "$".
        String query = data == null || !data.isHierarchical() ? null : data.getEncodedQuery();
        if (query != null && !query.isEmpty()) {
            try {
                for (String pair : query.split("&")) {
                    int equals = pair.indexOf('=');
                    String name = equals < 0 ? pair : pair.substring(0, equals);
                    String value = equals < 0 ? "" : pair.substring(equals + 1);
                    params.put(Uri.decode(name), Uri.decode(value));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            latestReferringParams = params;
            callback.onInitFinished(params, null);
        });
        return true;
    }

    public void setIdentity(String userId) {
    }

    public void logout() {
    }

    public void userCompletedAction(String action) {
    }

    /** The parameters of the last session; empty before the first one. */
    public JSONObject getLatestReferringParams() {
        return latestReferringParams;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkShareListener {
        void onShareLinkDialogLaunched();

        void onShareLinkDialogDismissed();

        void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error);

        void onChannelSelected(String channelName);
    }
}
