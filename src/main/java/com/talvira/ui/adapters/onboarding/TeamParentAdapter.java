/*
 * Lists team parent models in a RecyclerView, each row inflated from the caller's layout and
 * labelled with the model's parent text. A tap on a whole row goes to the listener as the bound
 * position. The adapter keeps no selection state of its own.
 */
package com.talvira.ui.adapters.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.onboarding.TeamParentModel;

import java.util.List;

public class TeamParentAdapter
        extends RecyclerView.Adapter<TeamParentAdapter.TeamParentViewHolder> {

    /**
     * The caller's own list object; getItemCount and binding read it directly, and the adapter
     * holds no copy.
     */
    private List<TeamParentModel> items;
    private int layoutResId;
    private OnTeamParentClickListener listener;

    public TeamParentAdapter(int layoutResId, List<TeamParentModel> items,
                             OnTeamParentClickListener listener) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.listener = listener;
    }

    @Override
    public TeamParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(layoutResId, parent, false);
        return new TeamParentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TeamParentViewHolder viewHolder, final int position) {
        TeamParentModel itemModel = items.get(position);
        viewHolder.label.setText(itemModel.getParent());
        // Replaced on each bind, so the click reports whichever position this holder was most
        // recently given.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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

    public interface OnTeamParentClickListener {
        void onItemClick(int position);
    }

    public static class TeamParentViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public TeamParentViewHolder(View itemView) {
            super(itemView);
            // Looks up textview_league_name, so the layout passed in must carry that id or setText
            // will throw.
            label = (TextView) itemView
                    .findViewById(R.id.textview_league_name);
        }

    }
}
