/*
 * Drives an expandable list of teams. Each group row is a team with an add/added icon, and each
 * child list starts with a header row followed by team rows. Per-group selection lives in
 * addedFlags, which is shared with the caller and indexed by group position. Tapping a group's
 * icon or its name flips that flag, reports the new value to the listener and redraws the icon
 * from the flag. Children are looked up in childrenByGroup using the group object, and taps on a
 * child's action icon are passed on as group and child positions.
 */
package com.talvira.ui.adapters.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvira.android.R;
import com.talvira.models.onboarding.TeamModelForLocalJson;
import com.talvira.util.TeamUtils;

import java.util.HashMap;
import java.util.List;

public class TeamExpandableAdapter extends BaseExpandableListAdapter {

    private int groupLayout;
    private int childLayout;
    private Context context;
    /**
     * Group rows in display order; a group's index here is also its index in addedFlags and its
     * id.
     */
    private List<TeamModelForLocalJson> groups;
    /**
     * Child lists are fetched by passing the group object; a group with no entry counts as having
     * zero children.
     */
    private HashMap<String, List<TeamModelForLocalJson>> childrenByGroup;
    private TeamActionListener listener;
    /**
     * One flag per group, in the same order as groups. It must be at least as long as groups, or
     * drawing and toggling throw. The flags are flipped in place, so the caller's list object sees
     * every change.
     */
    private List<Boolean> addedFlags;
    /**
     * When true, updateAddIcon hides the icon instead of choosing a drawable.
     */
    private boolean hideAddIcons = false;

    public TeamExpandableAdapter(Context context, int groupLayout, int childLayout,
                                 List<TeamModelForLocalJson> groups,
                                 HashMap<String, List<TeamModelForLocalJson>> childrenByGroup,
                                 List<Boolean> addedFlags,
                                 TeamActionListener listener) {
        this.context = context;
        this.groupLayout = groupLayout;
        this.childLayout = childLayout;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        this.listener = listener;
        this.addedFlags = addedFlags;
    }

    /**
     * Only stores the flag; rows already on screen change the next time getGroupView or a click
     * redraws their icon.
     */
    public void setHideAddIcons(boolean hideAddIcons) {
        this.hideAddIcons = hideAddIcons;
    }

    public boolean isHideAddIcons() {
        return hideAddIcons;
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing child list yields zero instead of failing.
        if (childrenByGroup.get(groups.get(groupPosition)) == null) return 0;
        return childrenByGroup.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has no null check, unlike getChildrenCount, so it must only be asked for children that
        // exist.
        return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so they repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final GroupViewHolder viewHolder;
        // Views are inflated once per recycled row and cached in a tag holder, so later calls only
        // rebind.
        if (convertView == null) {
            LayoutInflater l_inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = l_inflater.inflate(groupLayout, parent, false);
            viewHolder = new GroupViewHolder();
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.textview_team_name);
            viewHolder.addIcon = (ImageView) convertView.findViewById(R.id.image_view_add_team);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // A final copy of the holder lets the click handlers reach the current row's icon.
        final GroupViewHolder holder = viewHolder;
        // Listeners are replaced on every call so they capture this call's groupPosition; a
        // recycled row would otherwise flip another group's flag.
        viewHolder.addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the callback and the redraw, so both see the new
                // value: false becomes true, the listener gets true, and the icon switches to
                // ic_added.
                Boolean added = addedFlags.get(groupPosition);
                addedFlags.set(groupPosition, !added);

                listener.onGroupAddToggled(holder.addIcon, groupPosition, addedFlags.get(groupPosition));
                updateAddIcon(holder.addIcon, groupPosition);
            }
        });
        // Toggles the same flag as the icon, but reports through onGroupToggled, which receives no
        // view.
        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean added = addedFlags.get(groupPosition);
                addedFlags.set(groupPosition, !added);
                listener.onGroupToggled(groupPosition, addedFlags.get(groupPosition));
                updateAddIcon(holder.addIcon, groupPosition);
            }
        });
        TeamModelForLocalJson team = groups.get(groupPosition);
        String name = TeamUtils.joinNames(team.getCity(), team.getMascot());
        viewHolder.nameView.setText(name);
        // The icon is recomputed on every bind because a recycled row may still show another
        // group's state.
        updateAddIcon(viewHolder.addIcon, groupPosition);

        return convertView;
    }

    /**
     * Shared by binding and both click handlers, so the icon always follows hideAddIcons first and
     * then the current flag.
     */
    private void updateAddIcon(ImageView addIcon, int groupPosition) {
        if (isHideAddIcons()) {
            addIcon.setVisibility(View.GONE);
        } else {
            addIcon.setVisibility(View.VISIBLE);
            if (addedFlags.get(groupPosition)) {
                addIcon.setImageResource(R.drawable.ic_added);
            } else {
                addIcon.setImageResource(R.drawable.ic_add);
            }
        }

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater l_inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = l_inflater.inflate(childLayout, parent, false);
            viewHolder = new ChildViewHolder();
            viewHolder.teamName = (TextView) convertView.findViewById(R.id.textview_team_name);
            viewHolder.header = (TextView) convertView.findViewById(R.id.textview_child_header);
            viewHolder.actionIcon = (ImageView) convertView.findViewById(R.id.image_view_add_team);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Reattached on every call, as in getGroupView, because a recycled convertView may now
        // show another child.
        final ChildViewHolder holder = viewHolder;
        viewHolder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildActionClicked(holder.actionIcon, groupPosition, childPosition);
            }
        });
        // The first child row is the header row.
        if (childPosition == 0) {
            viewHolder.header.setVisibility(View.VISIBLE);
            viewHolder.teamName.setVisibility(View.GONE);
            // Both branches set the drawable, so a recycled row never keeps the other row kind's
            // icon.
            viewHolder.actionIcon.setImageResource(R.drawable.ic_cross);
        } else {
            viewHolder.header.setVisibility(View.GONE);
            viewHolder.teamName.setVisibility(View.VISIBLE);
            viewHolder.actionIcon.setImageResource(R.drawable.ic_add);
            // Row 0 is the header, so a team row at childPosition n reads entry n of the child
            // list; entry 0 is never shown as a team.
            TeamModelForLocalJson team = childrenByGroup.get(groups.get(groupPosition))
                    .get(childPosition);
            // Child names are joined with a bare comma here, whereas group names go through
            // TeamUtils.joinNames.
            String teamName = team.getCity() + "," + team.getMascot();
            viewHolder.teamName.setText(teamName);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row, including the header, accepts selection.
        return true;
    }

    /**
     * Tag holder that caches a group row's looked-up views so recycled rows skip findViewById.
     */
    public static class GroupViewHolder {
        TextView nameView;
        ImageView addIcon;
    }

    public static class ChildViewHolder {
        TextView teamName;
        TextView header;
        ImageView actionIcon;
    }

    /**
     * Group callbacks receive the flag's value after the flip. The icon-click callbacks also
     * receive the tapped ImageView.
     */
    public interface TeamActionListener {
        void onGroupToggled(int position, boolean newStatus);
        void onGroupAddToggled(ImageView addIcon, int position, boolean newStatus);
        void onChildActionClicked(ImageView actionIcon, int groupPosition, int childPosition);
    }
}
