/*
 * Shows notification groups, one row per UserReadHolder, each row with a profile picture, an HTML
 * title, an unread marker and a nested RecyclerView listing that group's notifications. The caller
 * owns the holder list and the parallel expandedStates list, which needs an entry for every bound
 * position. Tapping a row marks its notifications read through DjangoApi, flips the row's state
 * and rebinds the whole list, and binding then shows or hides the nested list by that state. A row
 * with a single notification opens a target screen on tap instead of expanding. When limiting is
 * on, only the first visibleCount rows are shown, and the increase, reset and limit methods adjust
 * or test that count.
 */
package com.talvira.ui.adapters.explore;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.api.provider.DjangoApiProvider;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.views.EllipsizingTextView;
import com.talvira.ui.views.general.NameInitialsCircleImageView;
import com.talvira.models.explore.UserNotification;
import com.talvira.models.explore.UserReadHolder;
import com.talvira.services.apis.DjangoApi;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.ArticleNotificationHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationGroupAdapter extends RecyclerView.Adapter {
    private List<UserReadHolder> userReadHolders;
    private Activity activity;
    // 0 = expanded, 1 = collapsed
    private List<Integer> expandedStates;
    /**
     * When false every holder is shown; when true getItemCount caps the rows at visibleCount.
     */
    private boolean limited = false;
    private int initialVisibleCount = 3;
    /**
     * Only read by isLimitReached, which counts a visibleCount above this as past the limit.
     */
    private int maxVisibleCount = 8;
    private int visibleCount = initialVisibleCount;
    /**
     * Filled by position during binding, so indexes match adapter positions; slots for positions
     * not yet bound hold null, and a rebind replaces the earlier entry.
     */
    public List<ExploreNotificationsAdapter> childAdapters = new ArrayList<>();
    public List<RecyclerView> childRecyclerViews = new ArrayList<>();

    public NotificationGroupAdapter(List<UserReadHolder> userReadHolders, List<Integer> expandedStates,
                                    Activity activity) {
        this.userReadHolders = userReadHolders;
        this.activity = activity;
        this.expandedStates = expandedStates;
        // Stable ids come from getItemId, letting RecyclerView match rows to groups across the
        // full refresh that each tap triggers.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        UserReadHolder holder = userReadHolders.get(position);
        // Derived from the first notification's id, which must parse as a decimal long, plus the
        // group size: a group whose first id is 120 with 3 notifications gets 123, and the id
        // changes when the size does; an empty group fails at get(0).
        Long id = Long.parseLong(holder.notifications.get(0).getId()) + holder.notifications.size();
        holder.getNotificationHtmlTitle();
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_notification_group,
                parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroupViewHolder((GroupViewHolder) holder, position);
    }

    public void bindGroupViewHolder(final GroupViewHolder holder, final int position) {
        final UserReadHolder readHolder = userReadHolders.get(position);
        
        // When the holder asks for a placeholder the URL is null, so the view is left with the
        // placeholder text and color.
        String imgUrl = readHolder.isUsePlaceholderImage() ? null : readHolder.getPicUrl();
        NameInitialsCircleImageView.NameSource profileImageNameSource = new NameInitialsCircleImageView.NameSource();
        profileImageNameSource.placeholderColor = readHolder.getPlaceHolderColor();
        profileImageNameSource.placeholderText = readHolder.getPlaceholderText();
        profileImageNameSource.imageUrl = imgUrl;
        holder.userPic.setSource(profileImageNameSource);
        holder.userPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openUserProfile(activity, readHolder.notifications.get(0).getJson().getUserId(),
                        false);
            }
        });

        holder.title.setFullText(readHolder.getNotificationHtmlTitle());
        
        // Alpha is reset to 1 because a tap fades the marker to 0, and a recycled view would
        // otherwise keep that alpha.
        if (!readHolder.isRead()) {
            holder.greenIcon.setAlpha(1);
            holder.greenIcon.setVisibility(View.VISIBLE);
        } else {
            holder.greenIcon.setVisibility(View.GONE);
        }

        // A fresh child adapter is built on every bind, covering all notifications in the group.
        ExploreNotificationsAdapter adapter = new ExploreNotificationsAdapter(readHolder.notifications,
                activity);
        // The entry at position is replaced, so each index keeps matching its adapter position.
        while (childAdapters.size() <= position) {
            childAdapters.add(null);
        }
        childAdapters.set(position, adapter);
        holder.childRecycler.setAdapter(adapter);

        // Each bind also gives the nested list a new vertical LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        holder.childRecycler.setLayoutManager(layoutManager);

        // Padded with nulls like childAdapters so this position's nested list can be stored at its
        // own index.
        while (childRecyclerViews.size() <= position) {
            childRecyclerViews.add(null);
        }
        childRecyclerViews.set(position, holder.childRecycler);

        if (expandedStates.get(position) == 0) {
            Log.i("GroupAdaper", "visibility:" + holder.childRecycler.getVisibility());
            // The entrance animation plays only when the nested list goes from hidden to shown: it
            // starts 20 px up and transparent, then slides down by 20 to rest while fading in over
            // 500 ms; a list already visible is left as is.
            if (holder.childRecycler.getVisibility() == View.GONE) {
                holder.childRecycler.setAlpha(0);
                holder.childRecycler.setTranslationY(-20);

                holder.childRecycler.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                        .translationYBy(20)
                        .alpha(1).setDuration(500);
            }

            holder.childRecycler.setVisibility(View.VISIBLE);
        } else {
            holder.childRecycler.setVisibility(View.GONE);
        }

        holder.expandableZone.setClickable(true);
        final NotificationGroupAdapter adapterHolder = this;
        holder.expandableZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker fades on every tap, whether the group was read or not.
                holder.greenIcon.animate().setDuration(500).alpha(0);

                // One read call goes out per notification in the group; the callbacks only log,
                // and the holder is marked read at once without waiting for them.
                if (!readHolder.isRead()) {
                    String currentUserId = SessionSettings.getUserId(activity);
                    String token = SessionSettings.getApiToken(activity);

                    // The hosting activity must implement DjangoApiProvider, or this cast throws a
                    // ClassCastException.
                    DjangoApi api = ((DjangoApiProvider) activity).getApi();
                    for (UserNotification notif : readHolder.notifications) {
                        api.userNotificationRead(notif.getId(), currentUserId, token, new Callback() {
                            @Override
                            public void success(Object o, Response response) {
                                logSuccess((Response) o, response);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Log.i("Notification", "failure");
                            }

                            public void logSuccess(Response response, Response response2) {
                                Log.i("Notification", "success");
                            }
                        });
                    }
                    readHolder.setRead(true);
                }

                // A collapsed group with more than one notification expands; every other case is
                // set collapsed, so a single-notification group never expands.
                if (expandedStates.get(position) == 1 && readHolder.notifications.size() > 1) {
                    expandedStates.set(position, 0);
                } else {
                    expandedStates.set(position, 1);
                }

                // A lone notification acts as a link chosen by its type; an unmatched type only
                // rebinds the list.
                if (readHolder.notifications.size() == 1) {
                    if (readHolder.getNotificationType().equals("followTeam")) {
                        Intent intent = new Intent(activity, TeamPageActivity.class); 
                        intent.putExtra("team_id", readHolder.notifications.get(0).getJson().getSiteId());
                        activity.startActivity(intent);
                    } else if (readHolder.getNotificationType().equals("readArticle")) {
                        ArticleNotificationHelper.openArticleNotification(activity, readHolder.notifications.get(0));
                        // Returns before the rebind below, unlike the other types.
                        return;
                    } else if (readHolder.getNotificationType().equals("followUser")) {
                        ActivityNavigator.openUserProfile(activity, readHolder.notifications.get(0).getUserID(), false);

                    } else if (readHolder.getNotificationType().equals("followUserDirect")) {
                        ActivityNavigator.openUserProfile(activity,
                                readHolder.notifications.get(0).getJson().getUserId(), false);
                    }
                }

                // Rebinds every row so the new expanded state and the faded marker are applied
                // through bindGroupViewHolder.
                adapterHolder.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example while limited: 10 holders with visibleCount 3 give 3 rows, and 2 holders give 2;
        // when unlimited the full size is returned.
        int size = userReadHolders.size();
        if (!limited) {
            return size;
        } else if (size < visibleCount) {
            return size;
        } else { 
            return visibleCount;
        }
    }

    public void increaseVisibleCount(int amount) {
        // Takes effect on the next layout, so the caller must notify the adapter itself; no upper
        // bound is applied here.
        visibleCount += amount;
    }

    public boolean allVisible() {
        return visibleCount >= userReadHolders.size();
    }

    public boolean isLimitReached() {
        // True once visibleCount passes maxVisibleCount or covers every holder; with 20 holders, a
        // count of 8 gives false and 9 gives true.
        return (visibleCount > maxVisibleCount || visibleCount >= userReadHolders.size());
    }

    public void setLimited(boolean limit) {
        limited = limit;
    }

    public void resetVisibleCount() {
        visibleCount = initialVisibleCount;
    }

    /**
     * Looks up the row's views once per inflated layout; the title uses the platform text1 id.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public NameInitialsCircleImageView userPic;
        public EllipsizingTextView title;

        public RecyclerView childRecycler;
        public View expandableZone;
        public View greenIcon;

        public GroupViewHolder(View v) {
            super(v);
            userPic = (NameInitialsCircleImageView) v.findViewById(R.id.explore_notification_user_pic);
            title = (EllipsizingTextView) v.findViewById(android.R.id.text1);

            childRecycler = (RecyclerView) v.findViewById(R.id.recycler_notification_child);

            expandableZone = v.findViewById(R.id.expandable_zone);
            greenIcon = v.findViewById(R.id.notification_green_icon);
        }
    }
}
