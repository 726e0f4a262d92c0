// Stands in for ParentViewHolder of bignerdranch's expandable RecyclerView
// (com.bignerdranch.expandablerecyclerview), whose served build is on the old support RecyclerView.
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a parent row. ExpandableRecyclerAdapter sets its expanded state on every bind and when
 * the parent expands or collapses; subclasses override setExpanded to show it.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder {

    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
