/*
 * Play-by-play tab of the scores detail screen. It reads the current game from the hosting
 * ScoresDetailActivity, picks that league's list of quarters, periods or innings, and draws the
 * plays of one selected period into a LinearLayout, newest first, with one tab per period above
 * it. updatePlays runs on view creation and on every PlayByPlayLoadedEvent from the Otto bus; it
 * clears the rows and calls renderPlays. Tab selection calls renderPlays without clearing, so
 * bindPlayView reuses row views by index and trimViews drops the surplus. selectedTabIndex,
 * maxTabIndex and renderPass are shared by the render loops, addQuarterTab and the tab listener,
 * and addQuarterTab may restart the whole render from inside a loop.
 */
package com.talvira.ui.fragments.scores;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvira.android.R;
import com.talvira.bus.events.scores.PlayByPlayLoadedEvent;
import com.talvira.models.scores.PlayByPlayViewModel;
import com.talvira.models.scores.ScoresGame;
import com.talvira.models.scores.basketball.pbp.PlayByPlayBasketballEvent;
import com.talvira.models.scores.basketball.pbp.PlayByPlayPeriod;
import com.talvira.models.scores.football.pbp.PlayByPlay;
import com.talvira.models.scores.football.pbp.PlayByPlayDriveFootball;
import com.talvira.models.scores.football.pbp.PlayByPlayFootballQuarter;
import com.talvira.models.scores.mlb.PlayByPlayEventMLB;
import com.talvira.models.scores.mlb.PlayByPlayInning;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.fragments.BaseFragment;
import com.talvira.util.GameUtils;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class ScoresPbpFragment extends BaseFragment {
    LinearLayout playsContainer;
    ScoresGame game;
    /**
     * Holds quarters, periods or innings depending on the league. The casts in the three render
     * methods hold only because renderPlays chooses the same league branch that updatePlays used
     * to fill this list.
     */
    List periods;
    TabLayout quarterTabs;
    @Inject
    Bus eventBus;
    /**
     * 1-based period number whose plays are shown; -1 makes the next render loop pick the first
     * period it visits, which is the latest.
     */
    int selectedTabIndex = -1;
    /**
     * Period number of the last tab appended (tabs run from the latest period down); 0 means none
     * yet.
     */
    int maxTabIndex = 0;
    /**
     * Counts calls to renderPlays, so a render loop can tell that a nested render has run.
     */
    int renderPass = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scores_detail_pbp, container, false);

        playsContainer = (LinearLayout) view.findViewById(R.id.scores_detail_pbp);
        quarterTabs = (TabLayout) view.findViewById(R.id.tab_layout_quarters);

        // Draws whatever play-by-play the activity already holds; later loads arrive as
        // PlayByPlayLoadedEvent once onStart registers the bus.
        updatePlays(null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getAppComponent().inject(this);
    }

    @Subscribe
    public void updatePlays(PlayByPlayLoadedEvent event)
    {
        game=((ScoresDetailActivity)getActivity()).getGame();
        // Without any play-by-play feed, the rows and tabs are left as they are.
        if(game!=null && (game.getPbpFootball() != null || game.getPbpMLB() != null || game.getPbpBasketBallOrHockey() != null)) {
            // Clearing makes bindPlayView inflate every row afresh on a data refresh; tab switches
            // call renderPlays without this clear, so rows still present can be reused.
            playsContainer.removeAllViews();
            //set periods for the game's league
            if(game.isNCAAFB() || game.isNFL()){
                periods = ((ScoresDetailActivity) getActivity()).getGame().getPbpFootball().getQuarters();
            }else if(game.isNBA() || game.isNCAAMB() || game.isNHL()){
                periods = ((ScoresDetailActivity) getActivity()).getGame().getPbpBasketBallOrHockey().getPeriods();
            }else if(game.isMLB()){
                periods = ((ScoresDetailActivity) getActivity()).getGame().getPbpMLB().getInnings();
            }
            renderPlays();
        }
    }

    public void renderPlays(){
        renderPass++;
        if (game.isNFL() || game.isNCAAFB()) {
            renderFootballPlays();
        } else if (game.isNBA() || game.isNCAAMB() || game.isNHL()) {
            renderBasketballPlays();
        } else if (game.isMLB()){
            renderMlbPlays();
        }
        // Done after the league pass so the layout request and the activity's pager resize see the
        // final rows.
        playsContainer.requestLayout();
        ((ScoresDetailActivity) getActivity()).resizePagerToCurrentPage();
    }

    /**
     * Adds a tab for the period unless one with the same title exists. A tab is appended when it is
     * the first or its index is below maxTabIndex, as the render loops go from the latest period
     * down. Otherwise the tabs are reset and renderPlays runs again, which re-enters this method.
     * Example: with maxTabIndex 3, index 2 is appended; index 4 takes the reset path.
     */
    private void addQuarterTab(int index) {
        String tabTitle = getTabTitle(index);
        int tabCount = quarterTabs.getTabCount();
        boolean found = false;
        for(int i = 0; i < tabCount; i++) {
            if(quarterTabs.getTabAt(i).getText().equals(tabTitle))
            {
                found = true;
                break;
            }
        }

        // If we didn't find the tab title, add it
        if(!found) {
            boolean appendTab = true;
            boolean firstUpdate = maxTabIndex == 0;
            if(firstUpdate || index < maxTabIndex) {
                // Always append to the end when we are adding in sequence
                maxTabIndex = index;
            } else {
                appendTab = false;
            }

            TabLayout.Tab newTab = quarterTabs.newTab();
            newTab.setText(tabTitle);

            if(appendTab) {
                quarterTabs.addTab(newTab, false);
            } else if(firstUpdate) {
                quarterTabs.addTab(newTab, 0, true);
            } else {
                // Clear all the tabs and render again so they are rebuilt in order.
                quarterTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Empty
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Empty
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        // Empty
                    }
                });

                // The listener set above does nothing, so selection callbacks fired while tabs are
                // removed and added again cannot start another render through TabSelectedListener;
                // the nested render's attachTabListener puts it back. Example: with tabs for
                // periods 4 to 1 present, maxTabIndex is 1, so a fifth period takes this path and
                // the tabs are rebuilt as 5, 4, 3, 2, 1 with period 5 shown.
                quarterTabs.removeAllTabs();
                selectedTabIndex = -1;
                maxTabIndex = 0;
                // Returns into the caller's loop, which sees renderPass changed and stops.
                renderPlays();
            }
        }

        // Set some settings for multiple tabs
        if(quarterTabs.getTabCount() > 9) {
            // From the tenth tab on, the strip scrolls and its width wraps its content.
            quarterTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            quarterTabs.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void attachTabListener() {
        // Attached only at the end of a complete render pass, when game and periods are set;
        // addQuarterTab swaps it for a no-op listener while rebuilding tabs.
        quarterTabs.setOnTabSelectedListener(new TabSelectedListener());
    }

    private class TabSelectedListener implements TabLayout.OnTabSelectedListener{
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tabs run from the latest period at position 0 down to period 1, so with 5 tabs
            // position 0 gives period 5 and position 3 gives period 2; this holds while the tab
            // count equals periods.size().
            selectedTabIndex = quarterTabs.getTabCount() - tab.getPosition();
            // Called without clearing the container; bindPlayView reuses whatever rows are still
            // present at each index.
            renderPlays();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {}

        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
    }

    private void renderBasketballPlays(){
        int lastIndex = 0;
        for(int i = periods.size(); i >= 1; i--) {
            if (selectedTabIndex == -1) {
                // Setup the initial tab
                selectedTabIndex = i;
            }
            // Periods visited before the selected one bind nothing, so the trim after each of them
            // runs with lastIndex 0 and removes every row; the selected period then inflates its
            // rows again.
            if (i == selectedTabIndex) {
                PlayByPlayPeriod period = (PlayByPlayPeriod) periods.get(i - 1);
                int quarter = period.getSequence();
                // Events are read from last to first so the newest play is row 0; lastIndex counts
                // the rows bound so far in this pass.
                for(int j = period.getEvents().size() - 1; j >=0 ; j--, lastIndex++) {
                    PlayByPlayBasketballEvent play = period.getEvents().get(j);
                    PlayByPlayViewModel viewModel = new PlayByPlayViewModel();
                    viewModel.setLeague(game.getLeague());

                    // Sequence built from the period number and the event index.
                    int sequence = i * 100 + j;
                    // For example, period 3 with event 7 gives 307; values stay distinct across
                    // periods only while a period has fewer than 100 events.
                    viewModel.setSequence(sequence);
                    viewModel.setQuarter(quarter);
                    viewModel.setTitle(play.getTeamName());
                    viewModel.setClock(play.getClock());
                    viewModel.setSummary(play.getDescription());
                    bindPlayView(viewModel, (ViewGroup)playsContainer, lastIndex);
                }
            }

            // Remove any trailing views
            trimViews(playsContainer, lastIndex);

            // Add the tab, be sure to do this after so we can do a proper check for tab state
            int pass = renderPass;
            addQuarterTab(i);
            // Going on would use this pass's stale i and lastIndex, and the next trim would remove
            // the rows the nested pass bound.
            if (pass != renderPass) {
                // A nested render already rebuilt the rows and tabs.
                return;
            }
        }

        // Reached only by a pass that added no out-of-order tab; when a pass triggers a rebuild,
        // attaching is left to the nested pass.
        attachTabListener();
    }

    /**
     * Turns one MLB event into a row at the given index. A last_play containing "Substitution"
     * becomes a substitution row with the "Substitution: " prefix removed, so "Substitution: A for
     * B" gives the summary "A for B". Any other play gets base runners, the at-bat text as title,
     * and last_play as summary unless it is "NA", in which case last_pitch is used. Both kinds get
     * the inning and "Top" or "Bot", and their bold tags are rendered by bindPlayView through
     * Html.fromHtml.
     */
    private void addMlbEvent(int index, boolean topOrBot, PlayByPlayEventMLB play) {
        PlayByPlayViewModel viewModel = new PlayByPlayViewModel();
        viewModel.setLeague(game.getLeague());
        if(play.getLast_play().contains("Substitution")){
            viewModel.setIsSubstitution(true);
            viewModel.setTitle("<b>Substitution</b>");
            viewModel.setSummary(play.getLast_play().replace("Substitution: ", ""));
        }else{
            viewModel.setRunner_1b(play.isRunner_1b());
            viewModel.setRunner_2b(play.isRunner_2b());
            viewModel.setRunner_3b(play.isRunner_3b());
            viewModel.setTitle("<b>At Bat: </b>" + play.getAt_bat());

            if(!play.getLast_play().equals("NA")) {
                viewModel.setSummary("<b>Play Summary: </b>" + play.getLast_play());
            }else{
                viewModel.setSummary("<b>Play Summary: </b>" + play.getLast_pitch());
            }
        }
        viewModel.setQuarter(play.getInning());

        if(topOrBot){
            viewModel.setTopOrBottom("Top");
        } else {
            viewModel.setTopOrBottom("Bot");
        }

        bindPlayView(viewModel, (ViewGroup)playsContainer, index);
    }

    private void renderMlbPlays(){
        int lastIndex = 0;
        for(int i = periods.size(); i >= 1; i--) {
            if (selectedTabIndex == -1) {
                selectedTabIndex = i;
            }

            if (i == selectedTabIndex) {
                Log.d("MLBPBP", "Play by play Screen");
                PlayByPlayInning innings = (PlayByPlayInning) periods.get(i - 1);
                // Bottom half first, then top, each from its last event back, so the inning reads
                // newest first like the other leagues; lastIndex runs on across both halves.
                for (int j = innings.getBottomEvents().size() - 1; j >= 0; j--, lastIndex++) {
                    PlayByPlayEventMLB play = innings.getBottomEvents().get(j);
                    addMlbEvent(lastIndex, false, play);
                }
                for (int j = innings.getTopEvents().size() - 1; j >= 0; j--, lastIndex++) {
                    PlayByPlayEventMLB play = innings.getTopEvents().get(j);
                    addMlbEvent(lastIndex, true, play);
                }
            }

            // Remove any trailing views
            trimViews(playsContainer, lastIndex);

            // Add the tab, be sure to do this after so we can do a proper check for tab state
            int pass = renderPass;
            addQuarterTab(i);
            if (pass != renderPass) {
                // A nested render already rebuilt the rows and tabs.
                return;
            }
        }

        attachTabListener();
    }

    private void renderFootballPlays(){
        int lastIndex = 0;
        for(int i = periods.size(); i >= 1; i--) {
            if (selectedTabIndex == -1) {
                selectedTabIndex = i;
            }

            if (i == selectedTabIndex) {
                PlayByPlayFootballQuarter quarter = (PlayByPlayFootballQuarter) periods.get(i - 1);
                int quarterNumber = quarter.getNumber();
                // Drives and their actions are both walked from last to first, so the newest
                // action lands in row 0.
                for (int j = quarter.getPbp().size() - 1; j >= 0; j--) {
                    PlayByPlayDriveFootball drives = quarter.getPbp().get(j);
                    // A drive with no actions list is drawn as one row of its own, using the
                    // drive's event type as the title.
                    if (drives.getActions() != null) {
                        for (int k = drives.getActions().size() - 1; k >= 0; k--, lastIndex++) {
                            PlayByPlay play = drives.getActions().get(k);
                            PlayByPlayViewModel viewModel = new PlayByPlayViewModel();
                            viewModel.setLeague(game.getLeague());
                            viewModel.setSequence(play.getSequence());
                            viewModel.setQuarter(quarterNumber);
                            viewModel.setClock(play.getClock());
                            viewModel.setSummary(play.getSummary());

                            // Rows of type "event" get no title, so bindPlayView hides the title
                            // view for them.
                            if (!play.getType().equals("event")) {
                                StringBuffer stringBuffer = new StringBuffer(drives.getTeam() + " ball - ");

                                // With down 0, the down-and-distance part is left out and the team
                                // prefix is followed directly by " at <side> <yard_line>".
                                if (play.getDown() != 0) {
                                    stringBuffer.append(play.getDown() + GameUtils.ordinalSuffix(play.getDown()) + " & " + play.getYfd());
                                }

                                stringBuffer.append(" at " + play.getSide() + " " + play.getYard_line());
                                viewModel.setTitle(stringBuffer.toString());
                            }

                            bindPlayView(viewModel, (ViewGroup) playsContainer, lastIndex);
                        }
                    } else {
                        PlayByPlayViewModel viewModel = new PlayByPlayViewModel();
                        viewModel.setQuarter(quarterNumber);
                        viewModel.setClock(drives.getClock());
                        viewModel.setLeague(game.getLeague());
                        viewModel.setSummary(drives.getSummary());
                        viewModel.setSequence(drives.getSequence());
                        viewModel.setTitle(drives.getEvent_type());
                        bindPlayView(viewModel, (ViewGroup) playsContainer, lastIndex);

                        // Incremented by hand because this branch is outside the inner loop whose
                        // update step advances lastIndex.
                        lastIndex++;
                    }
                }
            }

            // Remove any trailing views
            trimViews(playsContainer, lastIndex);

            // Add the tab, be sure to do this after so we can do a proper check for tab state
            int pass = renderPass;
            addQuarterTab(i);
            if (pass != renderPass) {
                // A nested render already rebuilt the rows and tabs.
                return;
            }
        }

        attachTabListener();
    }

    private String getTabTitle(int period) {
        // addQuarterTab matches tabs only by this text, so each period needs a distinct title.
        return GameUtils.formatPeriodOrdinal(game.getLeague(), period);
    }

    /**
     * Fills the row at index from the view model, reusing the child already there or inflating the
     * MLB or general row layout according to the league. Rows are bound in order from index 0, so
     * a missing child is at the end and addView appends it in the right place.
     */
    private void bindPlayView(PlayByPlayViewModel viewModel, ViewGroup viewGroup, int index) {

        View item;
        boolean initialized = true;

        boolean mlb = viewModel.getLeague().equals("mlb");

        if((item = viewGroup.getChildAt(index)) == null) {
            initialized = false;
            if(mlb){
                item = LayoutInflater.from(getContext()).inflate(R.layout.scores_detail_scoring_drive_mlb, viewGroup, false);
            }else{
                item = LayoutInflater.from(getContext()).inflate(R.layout.scores_detail_play_by_play_item, viewGroup, false);
            }
        }


        if(mlb){
            ((TextView)item.findViewById(R.id.top_or_bottom)).setText(viewModel.getTopOrBottom());
            ((TextView)item.findViewById(R.id.play_summary)).setText(Html.fromHtml(viewModel.getSummary()));
            ((TextView)item.findViewById(R.id.at_bat)).setText(Html.fromHtml(viewModel.getTitle()));
            ((TextView)item.findViewById(R.id.inning)).setText(GameUtils.formatPeriodFull(viewModel.getLeague(),viewModel.getQuarter()));
            // Both branches set visibility because a reused row may have hidden its bases for an
            // earlier substitution.
            if(viewModel.isSubstitution()){
                item.findViewById(R.id.mlb_bases).setVisibility(View.GONE);
            }else {
                item.findViewById(R.id.mlb_bases).setVisibility(View.VISIBLE);
                item.findViewById(R.id.mlb_bases).setBackgroundResource(GameUtils.baseRunnersIcon(viewModel.isRunner_1b(), viewModel.isRunner_2b(), viewModel.isRunner_3b()));
            }
        }else {
            ((TextView) item.findViewById(R.id.quarter)).setText(GameUtils.formatPeriodFull(viewModel.getLeague(), viewModel.getQuarter()));
            ((TextView) item.findViewById(R.id.summary)).setText(Html.fromHtml(viewModel.getSummary()));

            // hide the title when there is none
            String title = viewModel.getTitle();
            TextView titleView = (TextView) item.findViewById(R.id.title);
            if (title == null || title.isEmpty()) {
                titleView.setVisibility(View.GONE);
            } else {
                // Made visible again, since a reused row may have had its title hidden.
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(Html.fromHtml(viewModel.getTitle()));
            }
            ((TextView) item.findViewById(R.id.clock)).setText(GameUtils.stripLeadingZero(viewModel.getClock()) + "");
        }

        if(!initialized) {
            viewGroup.addView(item);
        }
    }

    /**
     * Removes children from lastIndex to the end, always at the same index as the list shifts;
     * with 12 rows and lastIndex 8, four removals at index 8 leave rows 0 to 7.
     */
    private void trimViews(ViewGroup container, int lastIndex) {
        while(lastIndex < container.getChildCount()) {
            container.removeViewAt(lastIndex);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes updatePlays only while started; eventBus was injected in onActivityCreated,
        // which runs before this.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }
}
