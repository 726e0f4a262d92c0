/*
 * Shows sub-parent models in a RecyclerView, one row per item inflated from a layout the caller
 * chooses, with each row's label set from the model's sub-parent text. A tap anywhere on a row
 * goes to the listener as that row's position, which the caller resolves against its own list.
 */
package com.talvira.ui.adapters.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.onboarding.SubParentModel;

import java.util.List;

public class SubParentAdapter
        extends RecyclerView.Adapter<SubParentAdapter.SubParentViewHolder> {

    /**
     * The same list object the caller passed; getItemCount and onBindViewHolder read it directly.
     */
    private List<SubParentModel> items;
    private int layoutResId;
    private OnSubParentClickListener listener;

    public SubParentAdapter(int layoutResId, List<SubParentModel> items,
                            OnSubParentClickListener listener) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.listener = listener;
    }

    @Override
    public SubParentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutResId, viewGroup, false);
        return new SubParentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SubParentViewHolder subParentViewHolder, final int position) {
        SubParentModel model = items.get(position);
        subParentViewHolder.label.setText(model.getSub_parent());
        // A new click listener is set on every bind, so a recycled row reports the position it was
        // last bound to, not the one it was created for.
        subParentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnSubParentClickListener {
        void onItemClick(int position);
    }

    public static class SubParentViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public SubParentViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must contain this id, or label is null and binding throws on
            // setText.
            label = (TextView) itemView
                    .findViewById(R.id.textview_conference_name);
        }

    }
}
