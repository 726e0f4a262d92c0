/*
 * Shows the signed-in user's notifications in a list screen. onCreate injects the API, sets up the
 * toolbar and the list, then fetches notifications once. The success callback regroups read and
 * unread notifications into readHolders and itemTypes. Those two lists are the same objects handed
 * to NotificationGroupAdapter, so they are refilled in place and the adapter is then told to
 * redraw. The activity also acts as the DjangoApiProvider that the adapter receives.
 */
package com.talvira.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.api.provider.DjangoApiProvider;
import com.talvira.models.explore.UserNotification;
import com.talvira.models.explore.UserNotifications;
import com.talvira.models.explore.UserReadHolder;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.adapters.explore.NotificationGroupAdapter;
import com.talvira.ui.decorations.SpacingItemDecoration;
import com.talvira.util.AppUtils;
import com.talvira.util.NotificationGrouper;
import com.welmelio.sdk.l;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationsActivity extends NavDrawerActivity implements DjangoApiProvider {
    public static final String TAG = "NotificationsActivity";
    @Inject
    DjangoApi djangoApi;
    NotificationGroupAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Shared by reference with the adapter; replacing these lists instead of clearing them would
     * leave the adapter showing its old data.
     */
    private List<UserReadHolder> readHolders = new ArrayList<>();
    private List<Integer> itemTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notifications);

        // Injection must come before loadNotifications, which calls djangoApi.
        getAppComponent().inject(this);
        // This sets the toolbar as the action bar. setToolbarTitle needs that, or
        // getSupportActionBar() returns null.
        setupToolbar();
        setToolbarTitle("Notifications");

        this.recyclerView = (RecyclerView) this.findViewById(R.id.notifications_full_list);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress_bar_notifications);
        // Passing this lets the adapter reach djangoApi through getApi.
        this.adapter = new NotificationGroupAdapter(readHolders, itemTypes, this);

        this.recyclerView.addItemDecoration(new SpacingItemDecoration(10));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);

        this.loadNotifications();
    }

    private void loadNotifications() {
        // Without a network no request is made and both lists stay empty.
        if (!AppUtils.isNetworkAvailable(this.getApplicationContext(), this.recyclerView)) {
            return;
        }
        String user_id = SessionSettings.getUserId(this);
        String auth_token = SessionSettings.getApiToken(this);
        // Retrofit 1 delivers this callback on the Android main thread, so it can update views
        // directly.
        this.djangoApi.loadUserNotifications(user_id, auth_token, new Callback<UserNotifications>() {
            @Override
            public void success(UserNotifications userNotifications, Response response) {
                handleNotifications(userNotifications, response);
            }

            public void handleNotifications(final UserNotifications userNotifications, final Response response) {
                progressBar.setVisibility(View.GONE);
                // Clearing first keeps a repeated response from appending to entries that are
                // already shown.
                readHolders.clear();
                itemTypes.clear();

                NotificationsActivity.this.recyclerView.invalidate();

                // Read notifications are grouped before unread ones; the second argument is true
                // for read and false for unread.
                for (UserNotification notification : userNotifications.getRead()) {
                    NotificationGrouper.groupNotification(notification, true, readHolders);
                    // itemTypes grows by one per notification, however groupNotification fills
                    // readHolders.
                    itemTypes.add(1);
                }

                for (UserNotification notification : userNotifications.getUnread()) {
                    NotificationGrouper.groupNotification(notification, false, readHolders);
                    itemTypes.add(1);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                progressBar.setVisibility(View.GONE);
                // The message is checked for null because Log.e throws on a null message.
                if (error != null && error.getMessage() != null) {
                    Log.e(TAG, error.getMessage());
                }
                Log.e(TAG, "error loadUserNotifications");
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar_notifications);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setToolbarTitle(String title) {
        this.getSupportActionBar().setTitle(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        l.i().a();
    }

    @Override
    protected void onStop() {
        super.onStop();
        l.i().b();
    }

    @Override
    public DjangoApi getApi() {
        return this.djangoApi;
    }
}
