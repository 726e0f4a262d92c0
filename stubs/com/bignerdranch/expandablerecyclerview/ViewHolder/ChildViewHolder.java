// Stands in for ChildViewHolder of bignerdranch's expandable RecyclerView
// (com.bignerdranch.expandablerecyclerview), whose served build is on the old support RecyclerView.
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a child row of ExpandableRecyclerAdapter.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
