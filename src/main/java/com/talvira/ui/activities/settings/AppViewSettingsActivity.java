/*
 * Shows one switch for the app-view preference and sends that preference to the server. onCreate
 * injects the API, builds the list adapter and adds the single item read from SessionSettings.
 * Toggling the switch writes SessionSettings right away, while the network call waits until
 * onPause. sendAppViewSetting sends the stored app-view value with the user id and token, and
 * passes nulls in the five notification slots so only that field is filled in the request. The
 * result is only logged, with no retry and nothing shown to the user.
 */
package com.talvira.ui.activities.settings;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.general.SimpleSwitchItemModel;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.adapters.simple.SimpleSwitchAdapter;
import com.talvira.util.Analytics;
import com.talvira.util.Logger;
import com.welmelio.sdk.l;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AppViewSettingsActivity extends NavDrawerActivity {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private SimpleSwitchAdapter adapter;
    @Inject
    DjangoApi djangoApi;
    /**
     * Passed to the adapter in onCreate and filled only by addAppViewItem, so it holds exactly one
     * entry.
     */
    private ArrayList<SimpleSwitchItemModel> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_view_settings);
        // djangoApi is assigned only here. This call must stay in onCreate so the field is set
        // before onPause can reach sendAppViewSetting.
        getAppComponent().inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_settings_app_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_app_view_settings);
        layoutManager = new LinearLayoutManager(this);
        adapter = new SimpleSwitchAdapter(R.layout.recycler_view_item_simple_with_switch, items, new SimpleSwitchAdapter.OnSwitchActionListener() {
            @Override
            public void onItemToggled(int position, boolean toggledOn) {
                SessionSettings.setUseAppView(getApplicationContext(), toggledOn);
                SessionSettings.updateAppViewSetting(getApplicationContext());
            }

            @Override
            public void onItemClick(int position) {
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        addAppViewItem();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "AppView Settings Screen");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sync the setting with the server when leaving the screen
        sendAppViewSetting();
    }

    private void addAppViewItem() {
        // The switch starts in the state that isUseAppView reports, so reopening the screen shows
        // the last stored toggle.
        SimpleSwitchItemModel pushSettingOption =
            new SimpleSwitchItemModel(getString(R.string.settings_app_view_item_default_to_app_view),
                SessionSettings.isUseAppView(getApplicationContext()));

        items.add(pushSettingOption);
        // With the single item the inserted index is size 1 - 1 = 0.
        adapter.notifyItemInserted(items.size() - 1);
    }

    private void sendAppViewSetting() {
        // The value sent comes from getAppViewForArticle, an int, and not from the boolean
        // isUseAppView that the switch writes.
        int useAppView = SessionSettings.getAppViewForArticle(getApplicationContext());
        String userId = SessionSettings.getUserId(getApplicationContext());
        String apiToken = SessionSettings.getApiToken(getApplicationContext());

        // The arguments are positional. The five leading nulls fill the notification slots and
        // useAppView takes the sixth, before userId and apiToken. PushNotificationSettingsActivity
        // calls the same method with those roles reversed.
        djangoApi.editUserNotificationsSettings(null, null, null, null, null, useAppView, userId, apiToken, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                Logger.logInfo("AppViewSettingsActivity", "AppViewForArticle setting update successfully");
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logger.logError("AppViewSettingsActivity", "AppViewForArticle setting update failed");
            }
        });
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
}
