/*
 * Shows a vertical RecyclerView of top teams and hides itself whenever the team list is empty. The
 * constructor inflates the layout, binds the recycler view and gives the adapter the teams list.
 * setTeams later empties and refills that list in place through AppUtils and then rechecks
 * visibility. Clicks reach callers only through the adapter, since setListener passes the listener
 * straight to it without keeping it here.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.findusers.TopTeamModel;
import com.talvira.ui.adapters.findusers.TopTeamsRecyclerViewAdapter;
import com.talvira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TopTeamsLayout extends LinearLayout {

    // Views
    @BindView(R.id.recycler_view_top_teams) RecyclerView mRecyclerView;

    // Data
    private final TopTeamsRecyclerViewAdapter adapter;
    /**
     * Final and never reassigned. The adapter receives this list at construction, and setTeams
     * only changes its contents.
     */
    private final ArrayList<TopTeamModel> teams = new ArrayList<TopTeamModel>();

    public TopTeamsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_top_teams, this, true);
        ButterKnife.bind(this, this);

        adapter = new TopTeamsRecyclerViewAdapter(getContext(), teams);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // Skipped in the layout editor preview so the list stays visible there. At runtime the
        // list starts empty, so the view starts GONE.
        if (!isInEditMode()) {
            updateVisibility();
        }
    }

    /**
     * @param teams list of top teams to display
     */
    public void setTeams(List<TopTeamModel> teams) {
        // The list is emptied before the new teams are added, with the adapter passed to each
        // call. Setting 5 teams and then 2 leaves 2 rather than 7.
        AppUtils.clearList(this.teams, adapter);
        AppUtils.updateAdapterItems(this.teams, teams, adapter);

        updateVisibility();
    }

    /**
     * @param listener TopTeamsListener
     */
    public void setListener(TopTeamsListener listener) {
        // No copy of the listener is kept here; the adapter alone holds it.
        adapter.setOnTopTeamClickListener(listener);
    }

    ////////////////////////////////// View Handling ////////////////////////////////////

    /**
     * Shows or hides this entire view depending on if teams data is available
     */
    private void updateVisibility() {
        // Reads the refilled list, so in setTeams this must run after the AppUtils calls. An empty
        // or cleared list gives GONE.
        if (teams.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    ////////////////////////////////// Listener & Protocols ////////////////////////////////////

    /**
     * Top team list click callbacks and extends {@link TopTeamsRecyclerViewAdapter.OnTopTeamClickListener}
     */
    public interface TopTeamsListener extends TopTeamsRecyclerViewAdapter.OnTopTeamClickListener {}
}
