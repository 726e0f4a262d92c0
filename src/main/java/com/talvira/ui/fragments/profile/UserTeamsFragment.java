/*
 * Shows the teams of a user profile as cards. When the profile belongs to the signed-in user, each
 * card also has a follow toggle. updateTeams stores the list and, once the views exist, copies it
 * into the adapter; if it is called earlier, the stored list seeds the adapter in
 * onActivityCreated. onSaveInstanceState and onActivityCreated carry the teams and user id across
 * recreation. Tapping a card opens TeamPageActivity, and tapping the icon follows or unfollows
 * through followManager and flips the icon right away.
 */
package com.talvira.ui.fragments.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.events.users.UserEventPoster;
import com.talvira.models.onboarding.Team;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.decorations.SpacingItemDecoration;
import com.talvira.ui.fragments.BaseFragment;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

// Lists the teams of a user profile
public class UserTeamsFragment extends BaseFragment {
    /**
     * Set by getAppComponent().inject(this) in onActivityCreated; it is null before that call.
     */
    @Inject
    UserEventPoster followManager; // Manager that handles User team (un)follows

    private RecyclerView recyclerView;
    private boolean teamsLoaded = false;
    private View rootView;

    /**
     * Starts out empty and is replaced by updateTeams or by the list restored from saved state.
     */
    private ArrayList<Team> teams = new ArrayList<>();

    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_profile_teams, container, false);

        Context ctx = getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        // With stack-from-end, a list shorter than the view sits against the view's bottom edge.
        layoutManager.setStackFromEnd(true);
        // The layout must give the list the platform id android.R.id.list.
        recyclerView = (RecyclerView)rootView.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator());
        recyclerView.getItemAnimator().setAddDuration(400L);

        // Padding between the list items
        float exactSpacingPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4.0f,
                getResources().getDisplayMetrics()
        );
        // For example, 4 dp at density 2.0 rounds to 8 px of spacing.
        int spacingInPx = Math.round(exactSpacingPx);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPx));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection happens before the adapter exists, so followManager is set before any follow
        // icon can be tapped.
        getAppComponent().inject(this);

        // Restored values override whatever setUserId or updateTeams stored before the fragment
        // was recreated.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("userId");
            teams = (ArrayList<Team>)savedInstanceState.getSerializable("teams");
        }

        // Ensure a list
        teams = AppUtils.ensureList(teams);

        // Prepare the teams
        TeamsAdapter adapter = new TeamsAdapter(getActivity(), teams);
        // The adapter receives this.teams itself rather than a copy, so at this point both refer
        // to the same list.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(getActivity(), "User Profile Teams Fragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Team objects must be Serializable for the list to be saved here.
        outState.putSerializable("teams", teams);
        outState.putString("userId", userId);
    }

    // Stores the passed user id for later reference
    public void setUserId(String val) {
        userId = val;
    }

    // Updates the loaded list of teams for this user
    public void updateTeams(ArrayList<Team> teams) {
        teams = AppUtils.ensureList(teams);

        this.teams = teams;

        // Called before onCreateView, only the field is updated; onActivityCreated later builds
        // the adapter from it.
        if (rootView == null) { return; }

        if(recyclerView == null) { return; }

        TeamsAdapter adapter = (TeamsAdapter)recyclerView.getAdapter();

        // The adapter list is emptied and then filled from the new list, which replaces the teams
        // rather than adding to them.
        AppUtils.clearList(adapter.teams, adapter);
        AppUtils.updateAdapterItems(adapter.teams, teams, adapter);

        teamsLoaded = true;
    }

    // RecyclerView Adapter for the teams list
    private class TeamsAdapter extends RecyclerView.Adapter<TeamViewHolder> {
        private List<Team> teams;
        private Context context;
        private String currentUserId;

        public TeamsAdapter(Context context, List<Team> teams) {
            this.context = context;
            this.teams = teams;
            // The signed-in id is read once per adapter, so a later sign-in or sign-out is not
            // reflected until a new adapter is created.
            currentUserId = SessionSettings.getUserId(getContext());
        }

        @Override
        public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(final TeamViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return teams == null ? 0 : teams.size();
        }

        public TeamViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            // inflate the row layout from xml when needed
            View rowView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_followed_team, parent, false);

            TeamViewHolder holder = new TeamViewHolder(rowView);
            holder.teamName = (TextView) rowView.findViewById(R.id.team_name);
            holder.followIcon = (ImageView) rowView.findViewById(R.id.teamFollowIcon);

            return holder;
        }

        // Only display followed icons on your own profile
        private boolean isOwnProfile() {
            // Compares the signed-in user's id with the profile's userId. Returns false when
            // either is null (a guest has no id).
            return currentUserId != null && currentUserId.equals(userId);
        }

        public void bindItem(final TeamViewHolder holder, int position) {
            final Team item = teams.get(position);
            holder.team = item;

            // Display team name
            holder.teamName.setText(item.getTeamName());
            CardView row = (CardView)holder.itemView;
            final ImageView followIcon = holder.followIcon;

            // On someone else's profile the icon is hidden, but its image is still chosen below.
            if(!isOwnProfile()) {
                followIcon.setVisibility(View.GONE);
            }

            // The icon reflects the signed-in user's own follows as recorded in SessionSettings,
            // not the profile owner's.
            if (SessionSettings.hasTeam(context, item)) {
                followIcon.setImageResource(R.drawable.ic_added);
            } else {
                followIcon.setImageResource(R.drawable.ic_add);
            }

            // Android 5+ only
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Keep background inside of rounded corners
                row.setClipToOutline(true);

                // Elevation and outline clipping are set only on API 21 and above, where these
                // CardView methods exist.
                row.setElevation(context.getResources().getDimension(
                        R.dimen.cardview_default_elevation));
            }

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TeamPageActivity receives the team's id, mascot and city under these three
                    // extra keys.
                    Intent intent = new Intent(context, TeamPageActivity.class);
                    intent.putExtra("team_id", item.getId());
                    intent.putExtra("team_mascot", item.getMascot());
                    intent.putExtra("team_city", item.getCity());
                    startActivity(intent);
                }
            });

            holder.followIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ImageView icon = holder.followIcon;

                    // Follow state is read again at click time and the icon flips at once, without
                    // waiting for any result from followManager.
                    if(SessionSettings.hasTeam(context, item)) {
                        followManager.postUserTeamUnfollow(item);

                        icon.setImageResource(R.drawable.ic_add);
                    } else {
                        followManager.postUserTeamFollow(item);

                        icon.setImageResource(R.drawable.ic_added);
                    }
                }
            });
        }
    }

    // ViewHolder for the teams list
    private class TeamViewHolder extends RecyclerView.ViewHolder {
        /**
         * bindItem sets this to the team the row currently shows.
         */
        public Team team;

        TextView teamName;
        ImageView followIcon;

        public TeamViewHolder(View itemView) {
            super(itemView);

            teamName = (TextView) itemView.findViewById(R.id.team_name);
        }
    }

}
