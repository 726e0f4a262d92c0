/*
 * Lists the push-notification switches and syncs them to the server. The titles come from a
 * string-array resource, and each title is matched against specific string resources to read or
 * write one SessionSettings flag, so the titles act as keys. A toggle writes SessionSettings at
 * once. onPause then sends all five flags, converted with AppUtils.toInt, plus the user id and
 * token in one API call, with null in the app-view slot. Success and failure are only logged.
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
import com.talvira.util.AppUtils;
import com.talvira.util.Logger;
import com.welmelio.sdk.l;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PushNotificationSettingsActivity extends NavDrawerActivity {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private SimpleSwitchAdapter adapter;
    @Inject
    DjangoApi djangoApi;
    /**
     * Filled by loadSettingItems. onItemToggled reads a title from it by adapter position, so this
     * list and the adapter must stay in step.
     */
    private ArrayList<SimpleSwitchItemModel> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_notification_settings);
        getAppComponent().inject(this);
        setupToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_push_notification_settings);
        layoutManager = new LinearLayoutManager(this);
        adapter = new SimpleSwitchAdapter(R.layout.recycler_view_item_simple_with_switch, items, new SimpleSwitchAdapter.OnSwitchActionListener() {
            @Override
            public void onItemToggled(int position, boolean toggledOn) {
                // The toggled row's title, not its position, decides which flag changes.
                setNotificationEnabled(items.get(position).getTitle(), toggledOn);
            }

            @Override
            public void onItemClick(int position) {
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Runs after setAdapter so that updateAdapterItems works against the attached adapter.
        loadSettingItems();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sync the settings with the server when leaving the screen
        sendNotificationSettings();
    }

    private void sendNotificationSettings() {
        // Each flag is read back from SessionSettings rather than from items, so the request
        // carries every stored value, including flags whose titles are missing from the array.
        int dailyPush = AppUtils.toInt(SessionSettings.isDailyPushSetting(getApplicationContext()));
        int breakingNewsAlert = AppUtils.toInt(SessionSettings.isBreakingNewsAlertSetting(getApplicationContext()));
        int viralNewsAlert = AppUtils.toInt(SessionSettings.isViralNewsAlertSetting(getApplicationContext()));
        int scoresAlert = AppUtils.toInt(SessionSettings.isScoresAlertSetting(getApplicationContext()));
        int friendsActivityAlert = AppUtils.toInt(SessionSettings.isFriendsActivityAlertSetting(getApplicationContext()));
        String userId = SessionSettings.getUserId(getApplicationContext());
        String apiToken = SessionSettings.getApiToken(getApplicationContext());

        // The arguments are positional: the five flags fill the first five slots, null takes the
        // app-view slot, then come userId and apiToken. Reordering the locals would swap flags on
        // the server.
        djangoApi.editUserNotificationsSettings(dailyPush, breakingNewsAlert, viralNewsAlert, scoresAlert, friendsActivityAlert, null, userId, apiToken, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                Logger.logInfo("PushNotificationSettingsActivity", "Push notification settings updated successfully");
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logger.logError("PushNotificationSettingsActivity", "Push notification settings update failed");
            }
        });
    }

    private void loadSettingItems() {
        // Each entry must equal one of the string resources checked in isNotificationEnabled and
        // setNotificationEnabled, character for character. Otherwise its row shows off and
        // toggling it writes nothing.
        String[] itemsArray = getResources().getStringArray(R.array.settings_push_notification_array);
        List<SimpleSwitchItemModel> pushSettingOptions = new ArrayList<>();

        for (String s : itemsArray) {
            SimpleSwitchItemModel pushSettingOption =
                new SimpleSwitchItemModel(s, isNotificationEnabled(s));

            pushSettingOptions.add(pushSettingOption);
        }

        AppUtils.updateAdapterItems(items, pushSettingOptions, adapter);
    }

    /**
     * Compares the title with equals against five resource strings in turn and returns the
     * matching stored flag. For example, a title equal to settings_push_notification_scores_alert
     * returns isScoresAlertSetting. A title that matches none of them returns false.
     */
    private boolean isNotificationEnabled(String settingItem) {
        if (settingItem.equals(getString(R.string.settings_push_notification_item_daily_push))) {
            return SessionSettings.isDailyPushSetting(getApplicationContext());
        } else if (settingItem.equals(getString(R.string.settings_push_notification_item_breaking_news_alert))) {
            return SessionSettings.isBreakingNewsAlertSetting(getApplicationContext());
        } else if (settingItem.equals(getString(R.string.settings_push_notification_item_viral_news_alert))) {
            return SessionSettings.isViralNewsAlertSetting(getApplicationContext());
        } else if (settingItem.equals(getString(R.string.settings_push_notification_scores_alert))) {
            return SessionSettings.isScoresAlertSetting(getApplicationContext());
        } else if (settingItem.equals(getString(R.string.settings_push_notification_friends_alert))) {
            return SessionSettings.isFriendsActivityAlertSetting(getApplicationContext());
        }
        return false;
    }

    /**
     * Mirrors isNotificationEnabled: the same five comparisons in the same order pick the setter,
     * and an unmatched title falls through with no write. A new option needs a branch here, a
     * branch in isNotificationEnabled and a field in sendNotificationSettings.
     */
    private void setNotificationEnabled(String pushSettingOption, boolean toggledOn) {
        if (pushSettingOption.equals(getString(R.string.settings_push_notification_item_daily_push))) {
            SessionSettings.setDailyPushSetting(getApplicationContext(), toggledOn);
        } else if (pushSettingOption.equals(getString(R.string.settings_push_notification_item_breaking_news_alert))) {
            SessionSettings.setBreakingNewsAlertSetting(getApplicationContext(), toggledOn);
        } else if (pushSettingOption.equals(getString(R.string.settings_push_notification_item_viral_news_alert))) {
            SessionSettings.setViralNewsAlertSetting(getApplicationContext(), toggledOn);
        } else if (pushSettingOption.equals(getString(R.string.settings_push_notification_scores_alert))) {
            SessionSettings.setScoresAlertSetting(getApplicationContext(), toggledOn);
        } else if (pushSettingOption.equals(getString(R.string.settings_push_notification_friends_alert))) {
            SessionSettings.setFriendsActivityAlertSetting(getApplicationContext(), toggledOn);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_push_notification_settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Push Notification Settings Screen");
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
