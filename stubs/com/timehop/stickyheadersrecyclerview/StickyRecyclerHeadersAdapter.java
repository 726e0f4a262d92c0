// Stands in for timehop's StickyRecyclerHeadersAdapter (com.timehop.stickyheadersrecyclerview), whose
// served build is on the old support RecyclerView; this one is on androidx RecyclerView.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the section headers that StickyRecyclerHeadersDecoration draws. Items with the same
 * header id in a row form one section; a negative id means the item has no header.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
