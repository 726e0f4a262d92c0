// Stands in for ExpandableRecyclerAdapter of bignerdranch's expandable RecyclerView
// (com.bignerdranch.expandablerecyclerview), whose served build is on the old support RecyclerView;
// this one is on androidx RecyclerView, with the members the app calls.
package com.bignerdranch.expandablerecyclerview.Adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of parents as one flat list: each parent's row, followed by its children's rows
 * while the parent is expanded. The parent list is the caller's own; after changing it the caller
 * reports the change through notifyParentInserted or notifyChildrenChanged.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;
    private static final String EXPANDED_STATE_KEY = "ExpandableRecyclerAdapter.ExpandedState";

    private final List<? extends ParentListItem> parentItemList;
    /** The rows shown: a ParentRow per parent, then that parent's children while it is expanded. */
    private final List<Object> itemList = new ArrayList<>();
    private final List<RecyclerView> attachedRecyclerViews = new ArrayList<>();

    private static final class ParentRow {
        final ParentListItem parent;
        boolean expanded;

        ParentRow(ParentListItem parent, boolean expanded) {
            this.parent = parent;
            this.expanded = expanded;
        }
    }

    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        this.parentItemList = parentItemList;
        for (ParentListItem parent : parentItemList) {
            addRows(itemList.size(), parent, parent.isInitiallyExpanded());
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            return onCreateParentViewHolder(viewGroup);
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = itemList.get(position);
        if (item instanceof ParentRow) {
            ParentRow row = (ParentRow) item;
            PVH parentViewHolder = (PVH) holder;
            parentViewHolder.setExpanded(row.expanded);
            onBindParentViewHolder(parentViewHolder, position, row.parent);
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position) instanceof ParentRow ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attachedRecyclerViews.remove(recyclerView);
    }

    /** Expands the parent at this index of the parent list. */
    public void expandParent(int parentIndex) {
        expandParent(parentItemList.get(parentIndex));
    }

    public void expandParent(ParentListItem parentListItem) {
        int rowIndex = rowIndexOf(parentListItem);
        if (rowIndex == -1) {
            return;
        }
        ParentRow row = (ParentRow) itemList.get(rowIndex);
        if (row.expanded) {
            return;
        }
        row.expanded = true;
        setShownExpanded(rowIndex, true);
        List<?> children = parentListItem.getChildItemList();
        if (children != null && !children.isEmpty()) {
            itemList.addAll(rowIndex + 1, children);
            notifyItemRangeInserted(rowIndex + 1, children.size());
        }
    }

    public void collapseParent(ParentListItem parentListItem) {
        int rowIndex = rowIndexOf(parentListItem);
        if (rowIndex == -1) {
            return;
        }
        ParentRow row = (ParentRow) itemList.get(rowIndex);
        if (!row.expanded) {
            return;
        }
        row.expanded = false;
        setShownExpanded(rowIndex, false);
        int childRows = removeChildRows(rowIndex);
        if (childRows > 0) {
            notifyItemRangeRemoved(rowIndex + 1, childRows);
        }
    }

    public void collapseAllParents() {
        for (ParentListItem parent : parentItemList) {
            collapseParent(parent);
        }
    }

    /**
     * Shows the parent just added at this index of the parent list (with its children when it is
     * initially expanded).
     */
    public void notifyParentInserted(int parentPosition) {
        int rowIndex = rowIndexOfParentAt(parentPosition);
        ParentListItem parent = parentItemList.get(parentPosition);
        int rows = addRows(rowIndex, parent, parent.isInitiallyExpanded());
        notifyItemRangeInserted(rowIndex, rows);
    }

    /**
     * Shows the current children of the parent at this index of the parent list, after they were
     * replaced, added or removed, and rebinds the parent row.
     */
    public void notifyChildrenChanged(int parentPosition) {
        int rowIndex = rowIndexOfParentAt(parentPosition);
        ParentRow row = (ParentRow) itemList.get(rowIndex);
        if (row.expanded) {
            int oldRows = removeChildRows(rowIndex);
            List<?> children = row.parent.getChildItemList();
            int newRows = children == null ? 0 : children.size();
            if (newRows > 0) {
                itemList.addAll(rowIndex + 1, children);
            }
            int common = Math.min(oldRows, newRows);
            if (common > 0) {
                notifyItemRangeChanged(rowIndex + 1, common);
            }
            if (oldRows > newRows) {
                notifyItemRangeRemoved(rowIndex + 1 + common, oldRows - newRows);
            } else if (newRows > oldRows) {
                notifyItemRangeInserted(rowIndex + 1 + common, newRows - oldRows);
            }
        }
        notifyItemChanged(rowIndex);
    }

    /**
     * Puts which parents are expanded into the bundle, by their index in the parent list.
     */
    public void saveInstanceState(Bundle savedInstanceState) {
        boolean[] expanded = new boolean[parentItemList.size()];
        int parentIndex = 0;
        for (Object item : itemList) {
            if (item instanceof ParentRow) {
                expanded[parentIndex++] = ((ParentRow) item).expanded;
            }
        }
        savedInstanceState.putBooleanArray(EXPANDED_STATE_KEY, expanded);
    }

    /**
     * Expands the parents that saveInstanceState found expanded, and collapses the others.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        boolean[] expanded = savedInstanceState.getBooleanArray(EXPANDED_STATE_KEY);
        if (expanded == null) {
            return;
        }
        itemList.clear();
        for (int i = 0; i < parentItemList.size(); i++) {
            addRows(itemList.size(), parentItemList.get(i), i < expanded.length && expanded[i]);
        }
        notifyDataSetChanged();
    }

    /** Adds the parent's row (and its children when expanded) at rowIndex; returns the rows added. */
    private int addRows(int rowIndex, ParentListItem parent, boolean expanded) {
        itemList.add(rowIndex, new ParentRow(parent, expanded));
        List<?> children = parent.getChildItemList();
        if (!expanded || children == null) {
            return 1;
        }
        itemList.addAll(rowIndex + 1, children);
        return 1 + children.size();
    }

    /** Removes the child rows shown below the parent row; returns how many there were. */
    private int removeChildRows(int rowIndex) {
        int end = rowIndex + 1;
        while (end < itemList.size() && !(itemList.get(end) instanceof ParentRow)) {
            end++;
        }
        itemList.subList(rowIndex + 1, end).clear();
        return end - rowIndex - 1;
    }

    private int rowIndexOf(ParentListItem parent) {
        for (int i = 0; i < itemList.size(); i++) {
            Object item = itemList.get(i);
            if (item instanceof ParentRow && ((ParentRow) item).parent == parent) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the parentPosition-th parent shown, or the end of the list past the last one. */
    private int rowIndexOfParentAt(int parentPosition) {
        int parents = 0;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) instanceof ParentRow && parents++ == parentPosition) {
                return i;
            }
        }
        return itemList.size();
    }

    /** Tells a parent row's holder on screen that the parent expanded or collapsed. */
    private void setShownExpanded(int rowIndex, boolean expanded) {
        for (RecyclerView recyclerView : attachedRecyclerViews) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(rowIndex);
            if (holder instanceof ParentViewHolder) {
                ((ParentViewHolder) holder).setExpanded(expanded);
            }
        }
    }
}
