/*
 * Shows the users someone follows, from a list passed in the intent. No request is made: the list
 * arrives complete, so the progress bar is hidden at once and an empty label appears when the list
 * is null or empty. The inner adapter binds each user to a row and opens that user's profile when
 * the row is clicked.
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

public class UserFolloweesListActivity extends NavDrawerActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_followees);

        // The extra is read as a Serializable and cast without a check. It may be null, and the
        // adapter and empty label both handle that case.
        @SuppressWarnings("unchecked")
        final List<User> followees = (List<User>)
                getIntent().getSerializableExtra("followees");

        final Context context = getApplicationContext();
        // The activity is passed separately from the application context because navigation on row
        // click needs the activity.
        final FolloweesAdapter adapter = new FolloweesAdapter(this, context, followees);
        final ListView listView = (ListView) findViewById(R.id.followees_list);
        listView.setAdapter(adapter);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.followee_list_progress_bar);
        // The progress bar is hidden right away since the data is already here.
        progressBar.setVisibility(View.GONE);
        final View emptyLabel = findViewById(R.id.empty_label);
        // A null or empty list shows the empty label above an empty ListView.
        if (followees != null && followees.size() > 0) {
            emptyLabel.setVisibility(View.GONE);
        } else {
            emptyLabel.setVisibility(View.VISIBLE);
        }
        setupToolbar();
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity_user_profile_followees_list);
        // The toolbar is optional in the layout; without it no up arrow is set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The adapter is backed by a fixed list, and positions double as item ids.
     */
    private class FolloweesAdapter extends BaseAdapter {
        private Activity activity;
        private LayoutInflater inflater;
        private Context context;
        private List<User> users;
        public FolloweesAdapter(final Activity activity, final Context context,
                             final List<User> users) {
            this.activity = activity;
            this.context = context;
            this.users = users;
            // A null list is replaced with an empty one so getCount returns 0 instead of failing.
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
            // Recycled rows are reused. The inflater is created lazily from the application
            // context on the first new row.
            if (convertView == null) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(context);
                }
                view = inflater.inflate(R.layout.list_item_followee_user, parent, false);
            }
            bindView(position, view);
            return view;
        }

        private void bindView(final int position, final View view) {
            final User user = getUser(position);
            final TextView fullName = (TextView) view.findViewById(R.id.user_full_name);
            final TextView username = (TextView) view.findViewById(R.id.user_username);
            final NameInitialsCircleImageView imageView = (NameInitialsCircleImageView) view.findViewById(R.id.user_profile_image);

            // String.format prints a null part as "null", e.g. first name "Ana" with a null last
            // name shows "Ana null".
            fullName.setText(String.format("%s %s", user.firstname, user.lastname));
            username.setText(String.format("@%s", user.username));
            imageView.setUser(AppUtils.toUserModel(user));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The click listener captures this row's user and is replaced on each bind, so
                    // a recycled row opens its current user.
                    ActivityNavigator.openUserProfile(activity, user.id, false);
                }
            });
        }
    }
}
