package com.talvira.ui.chromecustomtabs;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.util.List;

/**
 * Keeps a connection to the Custom Tabs service of the browser that supports it, so URLs can be
 * pre-loaded, and opens URLs in a Custom Tab.
 */
public class CustomTabsHelper {

    private CustomTabsClient client;
    private CustomTabsSession session;
    private CustomTabsServiceConnection connection;

    /**
     * Opens the uri in a Custom Tab. When no installed browser supports Custom Tabs, the callback
     * is handed the uri instead.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabsCallback callback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);

        if (packageName == null) {
            if (callback != null) {
                callback.onFallback(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * Binds to the Custom Tabs service and warms up the browser. Does nothing when already bound
     * or when no browser supports Custom Tabs.
     */
    public void bindCustomTabsService(Activity activity) {
        if (client != null) {
            return;
        }

        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            return;
        }

        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient customTabsClient) {
                client = customTabsClient;
                client.warmup(0L);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                client = null;
                session = null;
            }
        };
        CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
    }

    public void unbindCustomTabsService(Activity activity) {
        if (connection == null) {
            return;
        }

        activity.unbindService(connection);
        client = null;
        session = null;
        connection = null;
    }

    /**
     * The session of the bound service, or null while not connected.
     */
    public CustomTabsSession getSession() {
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(null);
        }
        return session;
    }

    /**
     * Tells the browser the uri is likely to be opened next. False while not connected.
     */
    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        if (client == null) {
            return false;
        }

        CustomTabsSession session = getSession();
        if (session == null) {
            return false;
        }

        return session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }

    /**
     * Opens the uri some other way when no browser supports Custom Tabs.
     */
    public interface CustomTabsCallback {
        void onFallback(Activity activity, Uri uri);
    }
}
