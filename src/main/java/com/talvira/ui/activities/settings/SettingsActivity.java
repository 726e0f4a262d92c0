/*
 * Top-level settings menu. It fills a text list from one of two string-array resources, chosen by
 * login state. A tapped row is routed by comparing its text with string resources: profile, push
 * notifications, app view and teams start their activities, terms and privacy open
 * SettingsWebViewActivity, and logout asks for confirmation first. Most branches also log an
 * analytics event. The toolbar gets a drawer toggle, and the home action navigates up.
 */
package com.talvira.ui.activities.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.activities.onboarding.ChooseLeagueActivity;
import com.talvira.ui.activities.userprofile.EditProfileActivity;
import com.talvira.ui.adapters.simple.SimpleTextAdapter;
import com.talvira.preferences.SessionSettings;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.AppUtils;
import com.talvira.util.Analytics;
import com.welmelio.sdk.l;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingsActivity extends NavDrawerActivity {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private SimpleTextAdapter adapter;
    /**
     * Holds the row texts that back the adapter. onItemClick reads them by adapter position.
     */
    private ArrayList<String> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        // Passing true makes setupToolbar also attach the drawer toggle to this toolbar.
        setupToolbar(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_settings);
        layoutManager = new LinearLayoutManager(this);
        adapter = new SimpleTextAdapter(R.layout.recycler_view_item_simple, items, new SimpleTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                handleMenuItem(items.get(position));
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadSettingsItems();
        setParentActivated(getString(R.string.nav_drawer_item_settings), true);
    }

    private void handleMenuItem(String settingItem) {
        // Row texts act as keys. A branch matches only if the array entry equals the resource
        // string exactly, and an unmatched text does nothing.
        if (settingItem.equals(getString(R.string.settings_item_profile))) {
            startActivity(new Intent(this, EditProfileActivity.class));
            Analytics.trackEvent(this, "Settings Screen", "Profile");
        } else if (settingItem.equals(getString(R.string.settings_item_push_notifications))) {
            startActivity(new Intent(this, PushNotificationSettingsActivity.class));
            Analytics.trackEvent(this, "Settings Screen", "Push Notifications");
        } else if (settingItem.equals(getString(R.string.settings_item_app_view_for_articles))) {
            startActivity(new Intent(this, AppViewSettingsActivity.class));
            Analytics.trackEvent(this, "Settings Screen", "App View For Articles");
        } else if (settingItem.equals(getString(R.string.settings_item_teams))) {
            Intent createTeamIntent = new Intent(this, ChooseLeagueActivity.class);
            // The extra key is a plain string, so the receiving activity must read the same
            // spelling.
            createTeamIntent.putExtra("is_started_from_settings", true);
            startActivity(createTeamIntent);
            Analytics.trackEvent(this, "Settings Screen", "Teams");
        } else if (settingItem.equals(getString(R.string.settings_item_terms_of_use))) {
            // The row text, upper-cased, becomes the web page's toolbar title.
            openWebPage(settingItem.toUpperCase(), "http://www.company.example/terms");
            Analytics.trackEvent(this, "Settings Screen", "Terms of Use");
        } else if (settingItem.equals(getString(R.string.settings_item_privacy_policy))) {
            openWebPage(settingItem.toUpperCase(), "http://www.company.example/privacy");
        } else if (settingItem.equals(getString(R.string.settings_item_logout))) {
            showLogoutDialog();
        }
    }

    private void loadSettingsItems() {
        String[] itemsArray;
        // Login state is read only when onCreate runs, so the list does not change while this
        // activity instance lives.
        if (SessionSettings.isUserLoggedIn(getApplicationContext())) {
            itemsArray = getResources().getStringArray(R.array.settings_list_array_for_logged_in_user);
        } else {
            itemsArray = getResources().getStringArray(R.array.settings_list_array_for_logged_out_user);
        }
        AppUtils.updateAdapterItems(items, Arrays.asList(itemsArray), adapter);
    }

    private void setupToolbar(boolean isDrawerEnabled) {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_settings);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (isDrawerEnabled) {
            setupDrawerToggle(mToolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes to the parent activity that NavUtils finds for this one, instead of the
                // default handling in super.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The "title" and "url" keys must match those read in SettingsWebViewActivity.readIntentExtras.
     */
    private void openWebPage(String title, String url) {
        final Intent webViewIntent = new Intent(this, SettingsWebViewActivity.class);
        webViewIntent.putExtra("title", title);
        webViewIntent.putExtra("url", url);
        startActivity(webViewIntent);
    }

    private void logout() {
        // The session is cleared first, and onboarding opens only after that.
        SessionSettings.logout(this);
        ActivityNavigator.openOnboarding(this, true);
    }

    private void showLogoutDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(getString(R.string.logout_alert_message));
        // The negative button has an empty listener. AlertDialog dismisses itself on a button tap,
        // so cancel simply closes the dialog.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.logout_button_negative_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.logout_button_positive_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The logout event is recorded before logout runs.
                Analytics.trackEvent(SettingsActivity.this, "Settings Screen", "Logout");
                logout();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Settings Screen");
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
