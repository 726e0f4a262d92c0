/*
 * Shows each TopTeamModel as a card whose title joins the R.string.top text, the team's name and
 * the R.string.users text. Taps are reported to an optional OnTopTeamClickListener. The inflated
 * layout's root is itself an IconTitleCardLayout, so the holder casts itemView directly. The click
 * listener is attached once per holder and looks up the model by the holder's position at tap
 * time.
 */
package com.talvira.ui.adapters.findusers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.findusers.TopTeamModel;
import com.talvira.ui.views.findusers.IconTitleCardLayout;

import java.util.ArrayList;

public class TopTeamsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference and read directly by binding and getItemCount, so a caller that changes it
     * must notify the adapter.
     */
    private ArrayList<TopTeamModel> topTeams;
    private OnTopTeamClickListener listener;

    public TopTeamsRecyclerViewAdapter(Context context, ArrayList<TopTeamModel> topTeams) {
        this.context = context;
        this.topTeams = topTeams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_icon_title_card_layout_item, parent, false);
        TopTeamViewHolder viewHolder = new TopTeamViewHolder(v);
        attachClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TopTeamViewHolder) {
            TopTeamViewHolder holder = (TopTeamViewHolder) viewHolder;
            TopTeamModel model = topTeams.get(position);
            // Only the title is set on bind, from the nested team's name.
            holder.cardLayout.setTitleText(buildTitle(model.team.name));
        }
    }

    private String buildTitle(String teamName) {
        // Spaces are added here rather than taken from the resources: with top resolving to A and
        // users to B, a team named Rovers gives "A Rovers B".
        return context.getString(R.string.top) + " " + teamName + " " + context.getString(R.string.users);
    }

    @Override
    public int getItemCount() {
        return topTeams.size();
    }

    public void setOnTopTeamClickListener(OnTopTeamClickListener listener) {
        this.listener = listener;
    }

    private void attachClickListener(final TopTeamViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap is ignored; otherwise a holder reporting NO_POSITION,
                // for example one mid-removal, is skipped instead of being used as index -1.
                if (listener != null) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TopTeamModel model = topTeams.get(holder.getAdapterPosition());
                    listener.onTopTeamClicked(model);
                }
            }
        });
    }

    static class TopTeamViewHolder extends RecyclerView.ViewHolder {
        IconTitleCardLayout cardLayout;

        public TopTeamViewHolder(View itemView) {
            super(itemView);
            // Throws ClassCastException if the item layout's root is not an IconTitleCardLayout.
            cardLayout = (IconTitleCardLayout) itemView;
        }
    }

    /**
     * Receives the TopTeamModel at the tapped card's current position.
     */
    public interface OnTopTeamClickListener {
        void onTopTeamClicked(TopTeamModel team);
    }
}
