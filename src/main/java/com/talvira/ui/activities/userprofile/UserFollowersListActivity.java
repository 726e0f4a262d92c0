/*
 * Shows a user's followers from a list handed over in the intent rather than fetched here. The
 * progress bar is hidden immediately, and an empty label shows when the list is null or has no
 * entries. The inner adapter fills one row per follower with name, username and avatar, and a row
 * click opens that follower's profile.
 */
package com.talvira.ui.activities.userprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talvira.android.R;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.AppUtils;
import com.talvira.models.users.User;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.views.general.NameInitialsCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserFollowersListActivity extends NavDrawerActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_followers);
        // The extra is cast from Serializable without a check and may be null; the adapter and the
        // empty-label check both allow for that.
        @SuppressWarnings("unchecked")
        final List<User> followers = (List<User>) getIntent().getSerializableExtra(
                "followers");
        final Context context = getApplicationContext();
        // The activity goes in alongside the application context because the row click needs the
        // activity for navigation.
        final FollowersAdapter adapter = new FollowersAdapter(this, context, followers);
        final ListView listView = (ListView) findViewById(R.id.followers_list);
        listView.setAdapter(adapter);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.follower_list_progress_bar);
        // The list is complete on arrival, so the progress bar is never shown.
        progressBar.setVisibility(View.GONE);
        final View emptyLabel = findViewById(R.id.empty_label);
        // With a null or empty list, the empty label is visible over an empty ListView.
        if (followers != null && followers.size() > 0) {
            emptyLabel.setVisibility(View.GONE);
        } else {
            emptyLabel.setVisibility(View.VISIBLE);
        }
        setupToolbar();
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity_user_profile_followers_list);
        // The toolbar is looked up defensively; the up arrow is enabled only when the layout has
        // one.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The adapter is backed by a fixed list, with the row position used as the item id.
     */
    private class FollowersAdapter extends BaseAdapter {
        private Activity activity;
        private LayoutInflater inflater;
        private Context context;
        private List<User> users;

        public FollowersAdapter(final Activity activity, final Context context,
                                final List<User> users) {
            this.activity = activity;
            this.context = context;

            // Substituting an empty list for null keeps getCount and getUser from dereferencing
            // null.
            this.users = users != null ? users : new ArrayList<User>();
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(final int position) {
            return getUser(position);
        }

        public User getUser(final int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView,
                            final ViewGroup parent) {
            View view = convertView;
            // Rows are recycled through convertView. The inflater is built once, from the
            // application context, on the first new row.
            if (convertView == null) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(context);
                }
                view = inflater.inflate(R.layout.list_item_follower_user, parent, false);
            }
            bindView(position, view);
            return view;
        }

        private void bindView(final int position, final View view) {
            final User user = getUser(position);
            final TextView fullName = (TextView) view.findViewById(R.id.user_full_name);
            final TextView username = (TextView) view.findViewById(R.id.user_username);
            final NameInitialsCircleImageView imageView = (NameInitialsCircleImageView) view.findViewById(R.id.user_profile_image);
            // A null name part prints as "null" through %s, e.g. "Ana null" when the last name is
            // missing.
            fullName.setText(String.format("%s %s", user.firstname, user.lastname));
            username.setText(String.format("@%s", user.username));
            imageView.setUser(AppUtils.toUserModel(user));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Each bind replaces the listener, so a recycled row opens the follower it
                    // currently shows.
                    ActivityNavigator.openUserProfile(activity, user.id, false);
                }
            });
        }

    }
}
