/*
 * Feeds a RecyclerView with UserModel rows, each showing a name, username, initials avatar, reason
 * line and follow toggle. Every holder comes from one layout, is bound by ButterKnife and gets its
 * click listeners once at creation. onBindViewHolder fills the row from users at that position.
 * The int mode selects the reason text through SuggestionTextHelper and, for modes 0 and 1, can
 * show every row as followed while a first-time connect flag is set. Clicks go to an optional
 * OnUserActionListener together with the model at the holder's current position.
 */
package com.talvira.ui.adapters.findusers;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.views.findusers.SuggestionTextHelper;
import com.talvira.ui.views.general.FollowUnfollowImageView;
import com.talvira.ui.views.general.NameInitialsCircleImageView;

import java.util.List;

public class FriendsListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<UserModel> users;
    /**
     * Passed to SuggestionTextHelper as the reason type, except that 7 makes each user's own type
     * be used; 0 and 1 also take part in choosing the follow state shown.
     */
    private int mode;
    private OnUserActionListener listener;
    /**
     * Team name given to the reason text outside mode 7; the three-argument constructor leaves it
     * null.
     */
    private final String teamName;

    public FriendsListRecyclerViewAdapter(Context context, List<UserModel> users, int mode) {
        this.context = context;
        this.users = users;
        this.mode = mode;
        this.teamName = null;
    }

    public FriendsListRecyclerViewAdapter(Context context, List<UserModel> users, int mode, String teamName) {
        this.context = context;
        this.users = users;
        this.mode = mode;
        this.teamName = teamName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item_user, parent, false);
        FriendViewHolder viewHolder = new FriendViewHolder(v);
        // Listeners are set once per holder and read the position only when tapped, so a recycled
        // holder needs no new listeners on rebind.
        attachClickListeners(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FriendViewHolder) {
            FriendViewHolder holder = (FriendViewHolder) viewHolder;
            UserModel user = users.get(position);
            holder.nameTextView.setText(user.getFullName());
            holder.usernameTextView.setText(user.username);
            holder.nameInitialsCircleImageView.setUser(user);
            String description = buildDescription(user);
            // The reason string is parsed as HTML, so any markup SuggestionTextHelper puts in it
            // renders as styled text.
            holder.friendTypeTextView.setText(Html.fromHtml(description));
            updateFollowState(holder, user);
        }
    }

    private String buildDescription(UserModel user) {
        // In mode 7 each user carries its own recommendation type
        if (mode == 7) {
            // For example, a user with type 3 gets the type-3 reason with their own topTeamName,
            // whatever the adapter's mode and teamName are.
            int otherMode = user.type;
            return SuggestionTextHelper.getFollowReason(context, otherMode, user.numberOfSharedFollowers, user.commonTeams, user.topTeamName, "");
        }
        // Outside mode 7 every row shares the adapter's mode and teamName, so only the
        // shared-follower count and common teams vary from user to user.
        return SuggestionTextHelper.getFollowReason(context, mode, user.numberOfSharedFollowers, user.commonTeams, teamName, "");
    }

    /**
     * Outside the forced cases the state comes from SessionSettings for the user's id. Because
     * this runs on every bind, a rebound row shows what SessionSettings reports rather than the
     * icon's last tapped state.
     */
    private void updateFollowState(FriendViewHolder holder, UserModel user) {
        boolean shouldFollow = false;
        // On a first-time connect in mode 1 or 0 every listed user is shown as followed
        boolean connectFirstTimeFromFriendsList = mode == 1
                && SessionSettings.isFirstTimeContactsConnect(context);

        boolean fbConnectFirstTimeFromFriendsList = mode == 0
                && SessionSettings.isFirstTimeFbConnect(context);

        if(connectFirstTimeFromFriendsList || fbConnectFirstTimeFromFriendsList) {
            shouldFollow = true;
        } else {
            shouldFollow = SessionSettings.isFollowingUser(context, user.userId);
        }
        // The decision is also written into the model, so anyone holding this list sees
        // isAlreadyFollowed matching the icon.
        user.isAlreadyFollowed = shouldFollow;
        holder.followUnfollowImage.setFollowing(shouldFollow);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    private void attachClickListeners(final FriendViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder that is being removed or is not laid out reports NO_POSITION (-1),
                // which would throw if used as a list index.
                if(holder.getAdapterPosition() == RecyclerView.NO_POSITION){
                    return;
                }
                if(listener != null){
                    // Reading the position at tap time picks the item that is there now, even
                    // after inserts or removals since the bind.
                    UserModel model = users.get(holder.getAdapterPosition());
                    listener.onUserClicked(model);
                }
            }
        });

        holder.followUnfollowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.getAdapterPosition() == RecyclerView.NO_POSITION){
                    return;
                }
                // The icon flips before the listener is called, so the listener gets the new
                // state: tapping a row that shows followed reports following as false.
                holder.followUnfollowImage.toggleFollowing();
                if(listener != null){
                    UserModel model = users.get(holder.getAdapterPosition());
                    listener.onFollowToggled(holder.getAdapterPosition(), holder.followUnfollowImage.isFollowing(), model);
                }
            }
        });
    }

    public void setOnUserActionListener(OnUserActionListener listener) {
        this.listener = listener;
    }

    /**
     * Affects only later binds; rows already on screen keep their reason text and follow state
     * until the caller notifies the adapter.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Fields are package-private because FriendViewHolderUnbinder assigns them directly; they must
     * be set before onBindViewHolder uses them.
     */
    static class FriendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_initials_circle_image_view)
        NameInitialsCircleImageView nameInitialsCircleImageView;

        @BindView(R.id.text_view_name)
        TextView nameTextView;

        @BindView(R.id.text_view_username)
        TextView usernameTextView;

        @BindView(R.id.text_view_friend_type_text)
        TextView friendTypeTextView;

        @BindView(R.id.follow_unfollow_image_view)
        FollowUnfollowImageView followUnfollowImage;

        public FriendViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * onFollowToggled receives the adapter position, the icon's state after the toggle, and the
     * model at that position.
     */
    public interface OnUserActionListener {
        void onFollowToggled(int position, boolean following, UserModel user);
        void onUserClicked(UserModel user);
    }
}
