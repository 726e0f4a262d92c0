/*
 * Drives a two-level expandable navigation drawer list in which each TeamParentListItem row can
 * open to show its TeamChildListItem rows. The expandable-recycler base class decides which rows
 * are parents or children and calls the create and bind methods here. Binding wires click handlers
 * that first report the tap to the OnItemClickListener and then expand or collapse the group.
 * Parent and child layouts come from the ids passed in, and expandAll counts the list given to the
 * constructor.
 */
package com.talvira.ui.adapters.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.ui.adapters.home.listitems.TeamChildListItem;
import com.talvira.ui.adapters.home.listitems.TeamParentListItem;
import com.crashlytics.android.Crashlytics;

import java.util.List;

public class NavDrawerTeamAdapter extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter<NavDrawerTeamAdapter.ParentItemViewHolder,
        NavDrawerTeamAdapter.SubItemViewHolder> {

    /**
     * Layout resource ids inflated for parent and child rows; the inflated views must contain the
     * ids the two holder classes look up.
     */
    private int parentLayoutId;
    private int childLayoutId;
    private List<TeamParentListItem> parentItems;
    private OnItemClickListener clickListener;

    public NavDrawerTeamAdapter(int parentLayoutId, int childLayoutId, List<TeamParentListItem>
            parentItems, OnItemClickListener clickListener) {
        super(parentItems);
        this.parentItems = parentItems;
        this.parentLayoutId = parentLayoutId;
        this.childLayoutId = childLayoutId;
        this.clickListener = clickListener;
    }

    /**
     * Calls expandParent once for every index from 0 to parentItems.size() - 1; an empty list makes this a
     * no-op.
     */
    public void expandAll() {
        for (int i = 0; i < parentItems.size(); i ++) {
            expandParent(i);
        }
    }

    @Override
    public ParentItemViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View view = LayoutInflater.from(parentViewGroup.getContext())
                .inflate(parentLayoutId, parentViewGroup, false);
        return new ParentItemViewHolder(view);
    }

    @Override
    public SubItemViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View view = LayoutInflater.from(childViewGroup.getContext())
                .inflate(childLayoutId, childViewGroup, false);
        return new SubItemViewHolder(view);
    }

    /**
     * Every row, parent or child, passes through here; the casts to TeamParentListItem and
     * TeamChildListItem in the bind methods raise ClassCastException inside the super call when an
     * item of another type arrives, and that is where the catch takes effect.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            super.onBindViewHolder(holder, position);
        } catch (ClassCastException e) {
            // Holder type mismatches are reported instead of crashing the drawer.
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onBindParentViewHolder(ParentItemViewHolder pHolder,
                  final int position, final com.bignerdranch.expandablerecyclerview.Model.ParentListItem parentItem) {
        final ParentItemViewHolder holder = pHolder;
        final TeamParentListItem parentListItem = (TeamParentListItem) parentItem;
        holder.titleView.setText(parentListItem.getTitle());
        // A negative image id hides the icon with INVISIBLE, which keeps its space in the layout;
        // zero or above is loaded as a drawable.
        if (parentListItem.getImageResourceId() >= 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(parentListItem.getImageResourceId());
        } else {
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        // The group arrow is removed with GONE when the child list is null or empty, the same test
        // hasChildren applies.
        if (parentListItem.getChildItemList() == null ||
                parentListItem.getChildItemList().size() == 0) {
            holder.groupIndicatorView.setVisibility(View.GONE);
        } else {
            holder.groupIndicatorView.setVisibility(View.VISIBLE);
        }
        if (parentListItem.isNeedSeparator()) {
            holder.separatorView.setVisibility(View.VISIBLE);
        } else {
            holder.separatorView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told about every parent tap, before and regardless of any expand
                // or collapse. Example: tapping a collapsed parent with children while another
                // group is open calls onParentClick, collapses all groups, then expands the tapped
                // one.
                clickListener.onParentClick(parentListItem.getTitle(), holder.itemView);
                if (parentListItem.hasChildren()) {
                    if (holder.isExpanded()) {
                        collapseParent(parentItem);
                    } else {
                        // Only one parent stays expanded at a time.
                        collapseAllParents();
                        expandParent(parentItem);
                    }
                }
            }
        });

        // A parent with children never shows itself as activated; when it is activated its arrow
        // is set to up instead. A childless parent mirrors its own activated flag.
        if (!parentListItem.hasChildren()) {
            holder.itemView.setActivated(parentListItem.isActivated());
        } else {
            holder.itemView.setActivated(false);
            if (parentListItem.isActivated()) {
                holder.groupIndicatorView.setImageResource(R.drawable.ic_up_arrow);
            }
        }
    }

    @Override
    public void onBindChildViewHolder(SubItemViewHolder holder,
                  int position,
                  Object childItem) {
        // Each tap on a child reports its title and child type; the row's activated state follows
        // the item's flag on every bind, so a changed flag shows only after the row is rebound.
        final TeamChildListItem listItem = (TeamChildListItem) childItem;
        holder.titleView.setText(listItem.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onChildClick(listItem.getTitle(), listItem.getChildType());
            }
        });
        holder.itemView.setActivated(listItem.isActivated());
    }

    /**
     * Holds the views of one parent row; the ids it looks up must exist in the parent layout, or
     * findViewById leaves the fields null.
     */
    public static class ParentItemViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder {

        View parentLayout;
        TextView titleView;
        ImageView iconView;
        ImageView groupIndicatorView;
        View separatorView;

        public ParentItemViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title_nav_drawer_item);
            iconView = (ImageView) view.findViewById(R.id.image_view_icon_nav_drawer_item);
            groupIndicatorView =
                    (ImageView) view.findViewById(R.id.image_view_group_indicator_nav_drawer_item);
            separatorView = view.findViewById(R.id.view_separator_nav_drawer_item);
            parentLayout = view.findViewById(R.id.linear_layout_parent_nav_drawer);
        }

        /**
         * The arrow is chosen after super.setExpanded(isChecked), so it follows isExpanded() as it stands after that
         * call: up when true, down otherwise.
         */
        @Override
        public void setExpanded(boolean isChecked) {
            super.setExpanded(isChecked);
            if (isExpanded()) {
                groupIndicatorView.setImageResource(R.drawable.ic_up_arrow);
            } else {
                groupIndicatorView.setImageResource(R.drawable.ic_down_arrow);
            }
        }
    }

    /**
     * Holds the title view of one child row, looked up in the child layout.
     */
    public static class SubItemViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder {

        TextView titleView;

        public SubItemViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title_nav_drawer_sub_item);
        }
    }

    /**
     * Receives taps: a parent passes its title and row view, a child passes its title and the
     * childType stored on its item.
     */
    public interface OnItemClickListener {
        void onParentClick(String tag, View view);
        void onChildClick(String tag, int childType);
    }
}
