/*
 * Backs an AdapterView with mixed suggestions held as plain Objects. BasicTeamModel items show a
 * team name, SeeMoreResults items show a fixed row, and every other item is cast to UserModel and
 * shown with its name, @username, avatar and an already-following marker. getItemViewType maps
 * each item's class to 0, 2 or 1, and getView uses that number to inflate the matching layout and
 * to choose the holder class kept in the view's tag. The signed-in profile is read once, in the
 * constructor, for the follow check. Tapping a row passes the raw item to an optional
 * OnSuggestionClickListener.
 */
package com.talvira.ui.adapters.findusers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvira.android.R;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.models.findusers.BasicTeamModel;
import com.talvira.models.findusers.SeeMoreResults;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.views.general.NameInitialsCircleImageView;

import java.util.List;

public class TeamAndUserSuggestionAdapter extends ArrayAdapter<Object>{

    private Context context;
    private LayoutInflater inflater;
    private List<Object> items;
    /**
     * Loaded from SessionSettings in the constructor and never reloaded by this adapter.
     */
    private UserProfile currentProfile = null;
    private OnSuggestionClickListener listener;
    /**
     * Switches only the user-row layout; team and see-more rows use the same layouts either way.
     */
    private final boolean useLargeLayout;

    public TeamAndUserSuggestionAdapter(Context context, List<Object> items) {
        // getView below picks its own layouts, so this id matters only to ArrayAdapter methods not
        // overridden here, such as getDropDownView.
        super(context, R.layout.list_item_team_suggestion, items);
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.currentProfile = SessionSettings.getUserProfile(context);
        this.useLargeLayout = false;
    }

    public TeamAndUserSuggestionAdapter(Context context, List<Object> items, boolean useLargeLayout) {
        super(context, R.layout.list_item_team_suggestion, items);
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.currentProfile = SessionSettings.getUserProfile(context);
        this.useLargeLayout = useLargeLayout;
    }

    public void setOnSuggestionClickListener(OnSuggestionClickListener listener){
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;

        // A new row is inflated only when nothing is offered for reuse; both the layout and the
        // holder class follow the item's view type.
        if(convertView == null){
            if(getItemViewType(position) == 0){
                convertView = inflater.inflate(R.layout.list_item_team_suggestion, parent, false);
                TeamSuggestionViewHolder teamHolder = new TeamSuggestionViewHolder();
                holder = teamHolder;
                teamHolder.rootView = convertView.findViewById(R.id.root_layout_suggestion);
                teamHolder.teamNameTextView = (TextView) convertView.findViewById(R.id.text_view_team_name);
                teamHolder.teamImageView = (ImageView) convertView.findViewById(R.id.image_view_team);
                convertView.setTag(holder);
            } else if(getItemViewType(position) == 2){
                convertView = inflater.inflate(R.layout.recycler_view_item_see_more_results, parent, false);
                holder = new SuggestionViewHolder();
                holder.rootView = convertView;
                convertView.setTag(holder);
            }
            else {
                if(useLargeLayout){
                    convertView = inflater.inflate(R.layout.list_item_user_suggestion_large, parent, false);
                } else{
                    convertView = inflater.inflate(R.layout.list_item_user_suggestion, parent, false);
                }
                UserSuggestionViewHolder userHolder = new UserSuggestionViewHolder();
                holder = userHolder;
                userHolder.rootView = convertView.findViewById(R.id.root_layout_suggestion);
                userHolder.youAlreadyFollowView = (TextView) convertView.findViewById(R.id.text_view_you_already_follow);
                userHolder.fullNameTextView = (TextView) convertView.findViewById(R.id.text_view_user_name);
                userHolder.profileImageView = (NameInitialsCircleImageView) convertView.findViewById(R.id.image_view_user);
                userHolder.usernameTextView = (TextView) convertView.findViewById(R.id.text_view_username);
                convertView.setTag(holder);
            }
        } else {

            // ListView only hands back a view made for the same view type, and getViewTypeCount
            // declares 3 types, so each cast matches the holder stored when that view was created.
            if(getItemViewType(position) == 0){
                holder = (TeamSuggestionViewHolder) convertView.getTag();
            } else if(getItemViewType(position) == 1){
                holder = (UserSuggestionViewHolder) convertView.getTag();
            } else {
                holder = (SuggestionViewHolder) convertView.getTag();
            }
        }

        // The listener is replaced on every call because a reused view still carries the one bound
        // to its previous position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(position);
            }
        });

        // See-more rows (type 2) get no data here; their content is fixed by the layout.
        if(getItemViewType(position) == 0){
            BasicTeamModel team = (BasicTeamModel) items.get(position);
            ((TeamSuggestionViewHolder)holder).teamNameTextView.setText(team.name);
        } else if(getItemViewType(position) == 1){
            UserSuggestionViewHolder userHolder = (UserSuggestionViewHolder) holder;
            UserModel userModel = (UserModel) items.get(position);
            // For example, firstname Sam and lastname Lee with username slee show as "Sam Lee" and
            // "@slee".
            userHolder.fullNameTextView.setText(userModel.firstname + " " + userModel.lastname);
            userHolder.usernameTextView.setText("@" + userModel.username);
            userHolder.profileImageView.setUser(userModel);
            // The id is trimmed before the lookup, so surrounding whitespace in userId does not
            // block a match; with no stored profile the marker stays hidden.
            if(currentProfile != null && currentProfile.isFollowingUserId(userModel.userId.trim())){
                userHolder.youAlreadyFollowView.setVisibility(View.VISIBLE);
            } else {
                userHolder.youAlreadyFollowView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * The listener receives the stored item itself, either a BasicTeamModel, a SeeMoreResults or
     * any other object, not its position.
     */
    private void onItemClicked(int position){
        if(listener != null){
            listener.onSuggestionClicked(items.get(position));
        }
    }

    /**
     * Items are classified by runtime class in this order: BasicTeamModel gives 0, SeeMoreResults
     * gives 2, and everything else, null included, gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if(item instanceof BasicTeamModel){
            return 0;
        }else if(item instanceof SeeMoreResults){
            return 2;
        }else {
            return 1;
        }
    }

    /**
     * Must cover every value getItemViewType returns (0 to 2), so that ListView keeps a separate
     * pool of reusable views per type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Base holder kept in each row's tag; rootView is the view that receives the row's click
     * listener.
     */
    private class SuggestionViewHolder{
        public View rootView;
    }

    private class TeamSuggestionViewHolder extends SuggestionViewHolder{

        TextView teamNameTextView;
        ImageView teamImageView;
    }



    /**
     * For user rows, rootView is the root_layout_suggestion view found inside the layout, not
     * necessarily the inflated root.
     */
    private class UserSuggestionViewHolder extends SuggestionViewHolder {
        TextView fullNameTextView;
        TextView youAlreadyFollowView;
        TextView usernameTextView;
        NameInitialsCircleImageView profileImageView;
    }

    /**
     * Receives the tapped item exactly as it is stored in the list.
     */
    public interface OnSuggestionClickListener{
        void onSuggestionClicked(Object suggestion);
    }
}
