/*
 * Binds a list of ScoresGame objects to RecyclerView rows, where each row is a horizontally
 * swiping ViewPager card whose layout depends on the game's league and status. getItemViewType
 * turns a game's league and status into a CardType ordinal. inflateCard maps that ordinal back to
 * a layout and sizes the pager, and the CardViewHolder constructor looks up every view the adapter
 * might fill. bindCard then fills the score header, the league-specific second page and the live
 * stats or team buttons, with each stage guarded separately. The displays list is shared with the
 * caller and indexed like games; it records which page each row shows, bindCard reads it to
 * restore that page, and the page listener writes it back on swipes.
 */
package com.talvira.ui.adapters.scorehub;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvira.android.R;
import com.talvira.models.scores.LastEvent;
import com.talvira.models.scores.ScoresGame;
import com.talvira.models.scores.basketball.BasketBallLeaderHolder;
import com.talvira.models.scores.basketball.BoxscoreBasketBall;
import com.talvira.models.scores.football.BestLeaderHolder;
import com.talvira.models.scores.football.BoxscoreFootball;
import com.talvira.models.scores.football.FootballLastEvent;
import com.talvira.models.scores.mlb.MLBLastEvent;
import com.talvira.models.scores.nhl.BoxscoreNHL;
import com.talvira.models.scores.nhl.NHLAndBasketballLastEvent;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.adapters.scorehub2.ScoresHubPagerAdapter;
import com.talvira.ui.fragments.home.ScoresFragment;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.GameUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

public class ScoresHubAdapter extends RecyclerView.Adapter<ScoresHubAdapter.CardViewHolder> {

    /**
     * Games backing the rows. A row's position indexes this list directly, and getItemCount needs
     * it to be non-null.
     */
    private List<ScoresGame> games;
    /**
     * The page choice for each row, held at the same index as games and changed in place by the
     * page listeners, so the caller's list sees the updates. It must hold at least as many entries
     * as games, because bindCard reads it without a guard.
     */
    private List<ScoresFragment.DisplayType> displays;
    /**
     * Used for resources when sizing cards, as the Intent context for the detail screen, for
     * analytics and for setting up the team buttons.
     */
    private Activity activity;

    /**
     * The ordinals serve as RecyclerView view types, so reordering constants changes the integers
     * that getItemViewType returns and inflateCard compares. OTHER and EMPTY_VIEW have no layout
     * of their own and inflate the generic future card.
     */
    public enum CardType {
        MLB_LIVE, MLB_FINAL, MLB_FUTURE, GENERIC_FUTURE,
        FOOTBALL_FINAL, FOOTBALL_LIVE,
        BASKETBALL_FINAL, BASKETBALL_LIVE,
        NHL_LIVE, NHL_FINAL,
        OTHER, EMPTY_VIEW
    }

    /**
     * Stores both lists by reference, so any later change the caller makes to them is what the
     * adapter reads.
     */
    public ScoresHubAdapter(ArrayList<ScoresGame> data, List<ScoresFragment.DisplayType> displays, Activity activity) {
        this.games = data;
        this.displays = displays;
        this.activity = activity;
    }

    /**
     * Delegates to inflateCard, which receives the viewType that getItemViewType produced for the
     * same position.
     */
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return inflateCard(parent,viewType);
    }

    /**
     * Fills one row for the game at pagePosition, wires taps to the detail screen, restores the
     * row's selected page and then tracks later changes to it. Each of the three fill stages is
     * wrapped separately. An exception in one, such as from a null model object or a holder field
     * whose view is absent from this layout, is sent to Crashlytics and logged with the game's id,
     * and the remaining stages still run.
     */
    public void bindCard(CardViewHolder card, int pagePosition) {
        final ScoresGame game = games.get(pagePosition);
        try {
            fillCardText(card, game);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e("ScoresHub", "First Display error for game " + game.getSdid());
        }
        try {
            fillSecondDisplay(card, game);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e("ScoresHub", "Second Display error for game " + game.getSdid());
        }
        try {
            fillLiveStats(card, game);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e("ScoresHub", "Third Display error for game " + game.getSdid());
        }

        Log.i("ScoresHubAdapter", card.pager.toString());

        // Opens ScoresDetailActivity with the game's league, its id and whether it is scheduled.
        // The game captured here is the one bound now, so each rebind builds a new listener for
        // the new game.
        View.OnClickListener scoreCardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("CustomClick","click!");
                Intent intent = new Intent(activity, ScoresDetailActivity.class);
                intent.putExtra("LEAGUE", game.getLeague());
                intent.putExtra("GAMEID", game.getSdid());
                intent.putExtra("STATUS", game.isScheduled()); // True if Scheduled, else False
                activity.startActivity(intent);
            }
        };

        // Attaches the listener to the card view inside each page that is currently a child of the
        // pager, found by R.id.scores_hub_card. Children without that id are skipped, and pages
        // not yet created at this point get no listener from this loop.
        for (int i = 0; i < card.pager.getChildCount(); i++) {
            View b = card.pager.getChildAt(i).findViewById(R.id.scores_hub_card);
            if (b != null) {
                b.setOnClickListener(scoreCardClickListener);
            }

        }
        // A final copy for the anonymous listener, which writes into this slot of displays.
        final int position = pagePosition;
        Log.d("MyAdapter","PagePosition " + pagePosition + " set to " + displays.get(pagePosition).ordinal());
        // A recycled holder still carries the listener from the row it showed before. Clearing it
        // stops swipes here from writing into that earlier row's slot and stops listeners from
        // piling up across binds.
        card.pager.clearOnPageChangeListeners();
        // Restores the page last chosen for this row. This relies on DISPLAY_1, DISPLAY_2 and
        // DISPLAY_3 having ordinals 0, 1 and 2, the same mapping onPageSelected writes. It runs
        // before the listener is added, so a page change here is not recorded as a swipe.
        card.pager.setCurrentItem(displays.get(pagePosition).ordinal());
        // Records each page selection into displays, so the next bind of this position shows the
        // same page, and logs a Card Swipe analytics event for it.
        card.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int newPosition) {
                Log.i("MyAdapter", "Changing item " + position + " to " + newPosition);
                Analytics.trackEvent(activity, "Scores", "Card Swipe");
                // Page indices 0, 1 and 2 map to DISPLAY_1, DISPLAY_2 and DISPLAY_3, and any other
                // index leaves the stored choice unchanged. Each set call catches
                // IndexOutOfBoundsException, which is thrown if displays no longer has an entry at
                // the captured position.
                switch(newPosition) {
                    case 0:
                        try {
                            displays.set(position, ScoresFragment.DisplayType.DISPLAY_1);
                        }
                        catch(IndexOutOfBoundsException e) {
                            Crashlytics.logException(e);
                        }
                        break;
                    case 1:
                        try {
                            displays.set(position, ScoresFragment.DisplayType.DISPLAY_2);
                        }
                        catch(IndexOutOfBoundsException e) {
                            Crashlytics.logException(e);
                        }
                        break;
                    case 2:
                        try {
                            displays.set(position, ScoresFragment.DisplayType.DISPLAY_3);
                        }
                        catch(IndexOutOfBoundsException e) {
                            Crashlytics.logException(e);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    /**
     * Picks a layout by comparing viewType against CardType ordinals, so each type passed in must
     * come from getItemViewType. Unknown values, OTHER and EMPTY_VIEW all get the generic future
     * layout. The inflated root must be a ViewPager, or the cast throws ClassCastException.
     */
    public CardViewHolder inflateCard(ViewGroup parent, int viewType) {
        ViewPager v;
        if(viewType == CardType.MLB_FUTURE.ordinal()) {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_mlb_future, parent, false);
        }
        else if(viewType == CardType.GENERIC_FUTURE.ordinal()) {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_future, parent, false);
        }
        else if(viewType == CardType.MLB_FINAL.ordinal()) {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_mlb_final, parent, false);
        }
        else if (viewType == CardType.MLB_LIVE.ordinal()) {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_mlb_live, parent, false);
        }
        else if(viewType == CardType.FOOTBALL_FINAL.ordinal()) {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_football_final, parent, false);
        }
        else if(viewType == CardType.FOOTBALL_LIVE.ordinal()) {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_football_live, parent, false);
        }
        else if(viewType == CardType.NHL_FINAL.ordinal()) {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_nhl_final, parent, false);
        }
        else if(viewType == CardType.NHL_LIVE.ordinal()) {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_nhl_live, parent, false);
        }
        else if(viewType == CardType.BASKETBALL_FINAL.ordinal()) {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_basketball_final, parent, false);
        }
        else if(viewType == CardType.BASKETBALL_LIVE.ordinal()) {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_basketball_live, parent, false);
        }
        else {
            v = (ViewPager) LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_hub_future, parent, false);
        }

        // Each inflated card gets its own ScoresHubPagerAdapter instance rather than sharing one.
        ScoresHubPagerAdapter pagerAdapter = new ScoresHubPagerAdapter();

        // Keeps pages up to two positions from the current one created, so for pages 0 to 2, the
        // range onPageSelected handles, all stay attached. The id lookups in CardViewHolder and
        // the click loop in bindCard only find views on pages that have been created.
        v.setOffscreenPageLimit(2);
        // findViewById also returns the view itself when its own id matches, so this may be the
        // root card or a pager nested inside it. The adapter goes on this view, while sizing and
        // padding go on the root.
        ViewPager pager = (ViewPager)v.findViewById(R.id.viewPager);
        pager.setAdapter(pagerAdapter);

        // Card spans the full screen width
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Layout params exist here because the card was inflated against parent with attachToRoot
        // false, which generates params from parent. The width is the system display width in
        // pixels.
        v.getLayoutParams().width = displayMetrics.widthPixels;
        v.setClipToPadding(false);

        // padding lets the neighbouring page show at the edge
        Resources r = this.activity.getResources();
        // Converts 7dp and 22dp to pixels using the app's density and rounds the result. At
        // density 2.625 the right padding is 22 × 2.625 = 57.75, rounded to 58 pixels, and the
        // left padding is 18.375, rounded to 18.
        int left = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, r.getDisplayMetrics()));
        int right = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, r.getDisplayMetrics()));
        v.setPadding(left, 0, right, 0);
        // The gap between pages is given in pixels, not dp, so it does not scale with density.
        v.setPageMargin(7);

        // Needed because the width was changed directly on the existing params object rather than
        // through setLayoutParams.
        v.requestLayout();

        return new CardViewHolder(v);
    }

    /**
     * Passes the position straight to bindCard, which also keeps it for the page listener.
     */
    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {

        bindCard(holder, position);

    }

    /**
     * Fills the header that every layout shares: team names, scores, the editor's note, the status
     * label, the clock and the period. Each optional view has its visibility set on both branches,
     * because a recycled holder may still show the state of a game bound earlier.
     */
    private void fillCardText(CardViewHolder card, ScoresGame game) {
        card.homeTeam.setText(game.getHomeTeamLong());
        card.awayTeam.setText(game.getAwayTeamLong());
        card.homeTeamScore.setText(game.getHome_points());
        card.awayTeamScore.setText(game.getAway_points());
        // The note is shown only when it is non-null and non-empty; otherwise GONE removes it from
        // the layout.
        if(game.getEditor_notes() != null && !game.getEditor_notes().isEmpty()) {
            card.editorNotes.setText(game.getEditor_notes());
            card.editorNotes.setVisibility(View.VISIBLE);
        }
        else {
            card.editorNotes.setVisibility(View.GONE);
        }
        card.finishedLabel.setText(game.getFinalLabel());
        String clock = game.getClockLabel();
        card.clock.setText(clock);
        // The text is set before this check, so an empty clock leaves empty text in a hidden view.
        if(clock == null || clock.isEmpty()) {
            card.clock.setVisibility(View.GONE);
        }
        else {
            card.clock.setVisibility(View.VISIBLE);
        }
        String quarter = game.getQuarterLabel();
        card.quarter.setText(quarter);
        if(quarter == null || quarter.isEmpty()) {
            card.quarter.setVisibility(View.GONE);
        }
        else {
            card.quarter.setVisibility(View.VISIBLE);
        }
        if(game.isLive()) {
            card.live.setVisibility(View.VISIBLE);
        }
        else {
            card.live.setVisibility(View.GONE);
        }
        // Finished, halftime, canceled, postponed and suspended games show the final label. Every
        // other status shows the in-progress-or-scheduled view instead, so exactly one of the two
        // is visible.
        if(game.isFinished() || game.isHalfTime() || game.isCanceled() || game.isPostponed() || game.isSuspended()) {
            card.finishedLabel.setVisibility(View.VISIBLE);
            card.inProgressOrScheduled.setVisibility(View.GONE);
        }
        else {
            card.finishedLabel.setVisibility(View.GONE);
            card.inProgressOrScheduled.setVisibility(View.VISIBLE);
        }

        // Scheduled games hide both score views, even though the score text was still set above.
        if (game.isScheduled())
        {
            card.homeTeamScore.setVisibility(View.GONE);
            card.awayTeamScore.setVisibility(View.GONE);
        }
        else
        {
            card.homeTeamScore.setVisibility(View.VISIBLE);
            card.awayTeamScore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the venue name and "city, state"; for city Denver and state CO the place reads
     * "Denver, CO". A null venue throws, and bindCard's stage guard catches it.
     */
    private void fillVenue(CardViewHolder card, ScoresGame game) {
        card.venueName.setText(game.getVenue().getName());
        card.venuePlace.setText(game.getVenue().getCity() + ", " + game.getVenue().getState());
    }

    /**
     * Fills the passing, rushing and receiving leader rows, each with the label and stats that
     * ScoresGame builds from the leader of that category.
     */
    private void fillFootballLeaders(CardViewHolder card, ScoresGame game) {
        BestLeaderHolder qb = game.getLeader(ScoresGame.PASSING);
        card.passingLeader.setText(game.getLeaderLabel(qb));
        card.passingLeaderStats.setText(game.getLeaderStats(qb));
        BestLeaderHolder rb = game.getLeader(ScoresGame.RUSHING);
        String rusher = game.getLeaderLabel(rb);
        CharSequence rushing = game.getLeaderStats(rb);
        rb = game.getLeader(ScoresGame.RUSHING);
        card.rushingLeader.setText(game.getLeaderLabel(rb));
        card.rushingLeaderStats.setText(game.getLeaderStats(rb));
        BestLeaderHolder wr = game.getLeader(ScoresGame.RECEIVING);
        card.receivingLeader.setText(game.getLeaderLabel(wr));
        card.receivingLeaderStats.setText(game.getLeaderStats(wr));
        wr = game.getLeader(ScoresGame.RECEIVING);
        String catches = game.getLeaderLabel(wr);
        CharSequence catchStats = game.getLeaderStats(wr);
    }

    /**
     * Shows the run lines and the runs, errors and hits totals for both teams.
     */
    private void fillMlbRuns(CardViewHolder card, ScoresGame game) {
        card.runsHomeDisplay.setText(game.getMlbHomeTeamRunsDisplay());
        card.runsAwayDisplay.setText(game.getMlbAwayTeamRunsDisplay());

        // Totals start at "0", so a game without an MLB box score shows zeros rather than numbers
        // left over from a recycled holder. They are replaced only when the box score exists.
        card.mlbHomeRun.setText("0");
        card.mlbAwayRun.setText("0");
        card.mlbHomeErrors.setText("0");
        card.mlbAwayErrors.setText("0");
        card.mlbHomeHits.setText("0");
        card.mlbAwayHits.setText("0");
        if(game.getBoxscoreMLB() != null) {
            card.mlbHomeRun.setText(game.getMlbRun(ScoresGame.HOME_TEAM, ScoresGame.RUNS));
            card.mlbAwayRun.setText(game.getMlbRun(ScoresGame.AWAY_TEAM, ScoresGame.RUNS));
            card.mlbHomeErrors.setText(game.getMlbRun(ScoresGame.HOME_TEAM, ScoresGame.ERRORS));
            card.mlbAwayErrors.setText(game.getMlbRun(ScoresGame.AWAY_TEAM, ScoresGame.ERRORS));
            card.mlbHomeHits.setText(game.getMlbRun(ScoresGame.HOME_TEAM, ScoresGame.HITS));
            card.mlbAwayHits.setText(game.getMlbRun(ScoresGame.AWAY_TEAM, ScoresGame.HITS));
        }
    }

    /**
     * Fills three leader rows, for points, rebounds and assists, and each row shows that leader's
     * label plus points, rebounds and assists.
     */
    private void fillBasketballLeaders(CardViewHolder card, ScoresGame game) {
        BasketBallLeaderHolder points = game.getBasketBallLeader(ScoresGame.BASKETBALL_POINTS_LEADER);
        card.pointsLeader.setText(points.getBestLeaderLabel());
        // Appending an empty string turns the stat into a String, so setText treats it as text. An
        // int passed on its own would be taken as a string resource id.
        card.pointsFromPointsStats.setText(points.getStats().getPoints() + "");
        card.reboundsFromPointsStats.setText(points.getStats().getRebounds() + "");
        card.assistsFromPointsStats.setText(points.getStats().getAssists() + "");

        BasketBallLeaderHolder rebounds = game.getBasketBallLeader(ScoresGame.BASKETBALL_REBOUND_LEADER);
        card.reboundsLeader.setText(rebounds.getBestLeaderLabel());
        card.pointsFromReboundsStats.setText(rebounds.getStats().getPoints() + "");
        card.reboundsFromReboundsStats.setText(rebounds.getStats().getRebounds() + "");
        card.assistsFromReboundsStats.setText(rebounds.getStats().getAssists() + "");

        BasketBallLeaderHolder assists = game.getBasketBallLeader(ScoresGame.BASKETBALL_ASSISTS_LEADER);
        card.assistsLeader.setText(assists.getBestLeaderLabel());
        card.pointsFromAssistsStats.setText(assists.getStats().getPoints() + "");
        card.reboundsFromAssistsStats.setText(assists.getStats().getRebounds() + "");
        card.assistsFromAssistsStats.setText(assists.getStats().getAssists() + "");
    }

    /**
     * Same layout as the basketball rows, but for the NHL points, goals and assists leaders,
     * showing goals and assists from each leader's NHL stats.
     */
    private void fillNhlLeaders(CardViewHolder card, ScoresGame game) {
        BasketBallLeaderHolder points = game.getNHLLeader(ScoresGame.NHL_POINTS_LEADERS);
        card.nhlPointsLeader.setText(points.getBestLeaderLabel());
        card.nhlGoalsFromPointsStats.setText(points.getNhlStats().getGoals() + "");
        card.nhlAssistsFromPointsStats.setText(points.getNhlStats().getAssists() + "");

        BasketBallLeaderHolder goals = game.getNHLLeader(ScoresGame.NHL_GOALS_LEADERS);
        card.nhlGoalsLeader.setText(goals.getBestLeaderLabel());
        card.nhlGoalsFromGoalsStats.setText(goals.getNhlStats().getGoals() + "");
        card.nhlAssistsFromGoalsStats.setText(goals.getNhlStats().getAssists() + "");

        BasketBallLeaderHolder assists = game.getNHLLeader(ScoresGame.NHL_ASSISTS_LEADERS);
        card.nhlAssistsLeader.setText(assists.getBestLeaderLabel());
        card.nhlGoalsFromAssistsStats.setText(assists.getNhlStats().getGoals() + "");
        card.nhlAssistsFromAssitsStats.setText(assists.getNhlStats().getAssists() + "");
    }

    /**
     * Fills the league-specific second page. The league checks are separate ifs, so a game
     * matching more than one league flag runs each matching branch in order. Within a league, the
     * scheduled, live and remaining states each fill different views.
     */
    private void fillSecondDisplay(CardViewHolder card, ScoresGame game) {
        Log.d("WEBSOCKET", "setting second display");
        if(game.isMLB()) {
            if(game.isLive()){
                LastEvent lastEvent = game.getLast_event();
                // Placeholders are written first and overwritten only when an MLB last event
                // exists, so a live game without one never keeps text from another game.
                card.lastPitch.setText(Html.fromHtml("<b>Last Pitch: </b> " + "Not Available"));
                card.lastPlay.setText(Html.fromHtml("<b>Last Play: </b> " + "Not Available"));
                card.atBat.setText(Html.fromHtml("<b>At-Bat: </b> " + "Not Available"));
                card.clock2nd.setText(game.getClockWithSuffix());
                card.quarter2nd.setText(game.getQuarter());
                // Resource id 0 clears the background, so no base diagram shows until runner flags
                // are available.
                card.mlbBases.setBackgroundResource(0);
                if(lastEvent != null) {
                    MLBLastEvent mlbLastEvent = lastEvent.getMlbLastEvent();
                    if(mlbLastEvent != null) {
                        card.lastPitch.setText(Html.fromHtml("<b>Last Pitch: </b> " + mlbLastEvent.getLast_pitch()));
                        card.lastPlay.setText(Html.fromHtml("<b>Last Play: </b> " + mlbLastEvent.getLast_play()));
                        card.atBat.setText(Html.fromHtml("<b>At-Bat: </b> " + mlbLastEvent.getAt_bat()));
                        // GameUtils chooses the drawable from the three occupied-base flags.
                        int baseIcon = GameUtils.baseRunnersIcon(mlbLastEvent.isRunner_1b(), mlbLastEvent.isRunner_2b(), mlbLastEvent.isRunner_3b());
                        card.mlbBases.setBackgroundResource(baseIcon);
                    }
                }
            }
            else if(game.isScheduled()){
                // Scheduled games show the probable pitchers and the stadium name. A null venue
                // throws here, and bindCard catches it.
                card.mlbProbables.setText(game.getMlbProbablePitcherDisplay());
                card.mlbStadium.setText(game.getVenue().getName());
            }
            else if(game.isFinished()) {
                // Finished games reuse the run totals. MLB games in any other state, such as
                // postponed, leave this page untouched.
                fillMlbRuns(card, game);
            }
        }

        // Football shows the venue before the game, the last play while live and not at halftime,
        // and the leaders otherwise, including at halftime and after the final.
        if(game.isNFL() || game.isNCAAFB()) {
            if(game.isScheduled()){
                fillVenue(card, game);
            }
            else if(game.isLive() && !game.isHalfTime()) {
                card.clock2nd.setText(game.getClockLabel());
                card.quarter2nd.setText(game.getQuarterLabel());
                BoxscoreFootball f = game.getBoxscoreFootball();
                card.lastPlayDescription.setText(Html.fromHtml("<b>Last Play: </b> " + ""));
                card.lastPlayTitle.setText("");
                if(f != null) {
                    if(f.getLast_event()!= null) {
                        FootballLastEvent lastEvent = f.getLast_event();
                        // The play summary is preferred. When the last event has no play, the
                        // event summary is used, and with neither, the bold label stands alone.
                        String lastPlay = "";
                        if(lastEvent.getPlay() != null) {
                            lastPlay = lastEvent.getPlay().getSummary();
                        }
                        else if(lastEvent.getEvent() != null) {
                            lastPlay = lastEvent.getEvent().getSummary();
                        }
                        card.lastPlayDescription.setText(Html.fromHtml("<b>Last Play: </b> " + lastPlay));
                        // Looks up the same id as the holder's lastPlayTitle again, this time
                        // through the pager, and sets it to the current play that ScoresGame
                        // reports.
                        TextView lastPlayTitle = (TextView)card.pager.findViewById(R.id.score_hub_lastplay_title);
                        lastPlayTitle.setText(game.getFootballCurrentPlay());
                    }
                }

            }
            else {
                fillFootballLeaders(card, game);
            }
        }
        // Basketball follows the football split. The title line starts hidden and appears only
        // when the last event names an attribution.
        if(game.isNBA() || game.isNCAAMB()) {
            if(game.isScheduled()){
                fillVenue(card, game);
            }
            else if(game.isLive() && !game.isHalfTime()) {
                card.clock2nd.setText(game.getClockLabel());
                card.quarter2nd.setText(game.getQuarterLabel());
                BoxscoreBasketBall bb = game.getBoxscoreBasketBall();
                card.lastPlayDescription.setText(Html.fromHtml("<b>Last Play: </b> " + ""));
                card.lastPlayTitle.setVisibility(View.GONE);
                if(bb != null) {
                    NHLAndBasketballLastEvent lastEvent = bb.getLast_event();
                    if(lastEvent != null) {
                        card.lastPlayDescription.setText(Html.fromHtml("<b>Last Play: </b> " + lastEvent.getDescription()));
                        if(lastEvent.getAttribution() != null) {
                            // The title is the attribution's market and name in bold, so market
                            // "City" and name "Team" read as "City Team".
                            card.lastPlayTitle.setText(Html.fromHtml("<b>" + lastEvent.getAttribution().getMarket() + " " + lastEvent.getAttribution().getName() + "</b>"));
                            card.lastPlayTitle.setVisibility(View.VISIBLE);
                        }
                        else {
                            card.lastPlayTitle.setVisibility(View.GONE);
                        }
                    }
                }
            }
            else {
                fillBasketballLeaders(card, game);
            }
        }
        // NHL has no halftime check, so every live game shows the last play and every game that is
        // neither scheduled nor live shows the leaders.
        if(game.isNHL()) {
            if(game.isScheduled()){
                fillVenue(card, game);
            }
            else if(game.isLive()){
                card.clock2nd.setText(game.getClockLabel());
                card.quarter2nd.setText(game.getQuarterLabel());
                BoxscoreNHL bb = game.getBoxscoreNHL();
                card.lastPlayDescription.setText(Html.fromHtml("<b>Last Play: </b> " + ""));
                card.lastPlayTitle.setVisibility(View.GONE);
                if(bb != null) {
                    NHLAndBasketballLastEvent lastEvent = bb.getLast_event();
                    if(lastEvent != null) {
                        card.lastPlayDescription.setText(Html.fromHtml("<b>Last Play: </b> " + lastEvent.getDescription()));
                        if(lastEvent.getAttribution() != null) {
                            card.lastPlayTitle.setText(Html.fromHtml("<b>" + lastEvent.getAttribution().getMarket() + " " + lastEvent.getAttribution().getName() + "</b>"));
                            card.lastPlayTitle.setVisibility(View.VISIBLE);
                        }
                        else {
                            card.lastPlayTitle.setVisibility(View.GONE);
                        }
                    }
                }
            }
            else {
                fillNhlLeaders(card, game);
            }
        }


    }

    /**
     * Hands both button views, both teams and the game to GameUtils, which sets the buttons up.
     */
    private void fillTeamButtons(final CardViewHolder card, final ScoresGame game) {
        GameUtils.setupNewsButtons(card.homeButton, card.awayButton, game.getHome_team(), game.getAway_team(), game, this.activity);
    }

    /**
     * Fills the third stage. Games that are not live, or are at halftime, get only the team
     * buttons and return early. Live games get their league's leaders or the MLB run totals.
     */
    private void fillLiveStats(CardViewHolder card, ScoresGame game ) {
        if (!game.isLive() || game.isHalfTime()) {
            fillTeamButtons(card, game);
            return;
        }

        // The single bar evaluates both flags, with the same result as ||.
        if(game.isNFL() | game.isNCAAFB()) {
            fillFootballLeaders(card, game);

        }
        if(game.isNHL()) {
            fillNhlLeaders(card, game);

        }
        if(game.isMLB()) {
            fillMlbRuns(card, game);
        }

        if(game.isNCAAMB() | game.isNBA()) {
            fillBasketballLeaders(card, game);
        }

    }


    /**
     * One row per game. Here games must be non-null, unlike in getGame, which checks.
     */
    @Override
    public int getItemCount() {
        return this.games.size();
    }

    /**
     * Returns the game at position, or null when the list is null or empty or when
     * AppUtils.isValidIndex rejects the position.
     */
    public ScoresGame getGame(int position) {
        if(this.games != null && this.games.size() > 0) {
            if(AppUtils.isValidIndex(this.games, position)) {
                return this.games.get(position);
            }
        }
        return null;
    }

    /**
     * Checks status before league. Scheduled games return at once, as MLB_FUTURE for MLB and
     * GENERIC_FUTURE for everything else, so the later league branches only see games that are not
     * scheduled.
     */
    @Override
    public int getItemViewType(int position) {
        ScoresGame game = this.games.get(position);
        if(game.isScheduled()) {
            if(game.isMLB()) {
                return CardType.MLB_FUTURE.ordinal();
            }
            else {
                return CardType.GENERIC_FUTURE.ordinal();
            }
        }
        else {
            // A non-scheduled MLB game that is neither live nor finished falls through to the
            // later checks and ends as OTHER unless another league flag matches.
            if(game.isMLB()) {
                if(game.isLive()) {
                    return CardType.MLB_LIVE.ordinal();
                }
                else if(game.isFinished()) {
                    return CardType.MLB_FINAL.ordinal();
                }
            }
        }
        // Halftime counts as final for the card layout, so a football game at halftime uses
        // FOOTBALL_FINAL, which matches the leaders that fillSecondDisplay shows.
        if(game.isNFL() || game.isNCAAFB()) {
            if(game.isFinished() || game.isHalfTime()) {
                return CardType.FOOTBALL_FINAL.ordinal();
            }
            else if(game.isLive()) {
                return CardType.FOOTBALL_LIVE.ordinal();
            }
        }
        if(game.isNBA() || game.isNCAAMB()) {
            if(game.isFinished() || game.isHalfTime()) {
                return CardType.BASKETBALL_FINAL.ordinal();
            }
            else if(game.isLive()) {
                return CardType.BASKETBALL_LIVE.ordinal();
            }
        }
        // Any non-scheduled NHL game that is not live, whether final, postponed or canceled, gets
        // the NHL final card.
        if(game.isNHL()) {
            if(game.isLive()) {
                return CardType.NHL_LIVE.ordinal();
            }
            else {
                return CardType.NHL_FINAL.ordinal();
            }
        }
        // Games from no handled league, or from a handled league in a status that no branch above
        // matched, end up here and inflate the generic future layout.
        return CardType.OTHER.ordinal();

    }




    /**
     * Holds every view that any card layout may contain, each looked up once when the holder is
     * built. A field stays null when the inflated layout has no view with that id, and filling it
     * then throws, which bindCard's stage guards catch.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        /**
         * The card root itself, used for page listeners, the current page and child lookups.
         */
        public ViewPager pager;

        public TextView homeTeam;

        public TextView awayTeam;

        public TextView homeTeamScore;

        public TextView awayTeamScore;

        /**
         * Header views that every layout shares and that fillCardText refreshes on each bind.
         */
        public TextView quarter, editorNotes, finishedLabel, clock;

        public View live;

        public View inProgressOrScheduled;

        public TextView venueName, venuePlace;

        public TextView passingLeader, passingLeaderStats;

        public TextView rushingLeader, rushingLeaderStats;

        public TextView receivingLeader, receivingLeaderStats;

        // MLB
        public TextView  runsHomeDisplay, runsAwayDisplay, mlbHomeRun, mlbAwayRun,
                mlbHomeErrors, mlbAwayErrors, mlbHomeHits, mlbAwayHits;

        // Basketball
        public TextView pointsLeader, pointsFromPointsStats, reboundsFromPointsStats, assistsFromPointsStats,
                reboundsLeader, pointsFromReboundsStats, reboundsFromReboundsStats, assistsFromReboundsStats,
                assistsLeader, pointsFromAssistsStats, reboundsFromAssistsStats, assistsFromAssistsStats;

        // NHL
        public TextView nhlPointsLeader, nhlGoalsFromPointsStats, nhlAssistsFromPointsStats,
                nhlGoalsLeader, nhlGoalsFromGoalsStats, nhlAssistsFromGoalsStats,
                nhlAssistsLeader, nhlGoalsFromAssistsStats, nhlAssistsFromAssitsStats;

        // Second display
        public TextView lastPitch, lastPlay, atBat, clock2nd, quarter2nd;
        public ImageView mlbBases;

        // MLB Future
        public TextView mlbProbables, mlbStadium;

        /**
         * Last-play lines used by the football, basketball and NHL live pages.
         */
        public TextView lastPlayDescription, lastPlayTitle;

        public TextView awayButton, homeButton;

        public CardViewHolder(View v) {
            super(v);
            // Relies on inflateCard having inflated a ViewPager as the root.
            pager = (ViewPager) v;
            homeTeam = (TextView) v.findViewById(R.id.home_team);
            awayTeam = (TextView) v.findViewById(R.id.away_team);
            homeTeamScore = (TextView) v.findViewById(R.id.home_team_score);
            awayTeamScore = (TextView) v.findViewById(R.id.away_team_score);
            quarter = (TextView) v.findViewById(R.id.quarter);
            editorNotes = (TextView) v.findViewById(R.id.editor_notes);
            finishedLabel = (TextView) v.findViewById(R.id.finished_label);
            clock = (TextView) v.findViewById(R.id.clock);
            live = v.findViewById(R.id.live);
            inProgressOrScheduled = v.findViewById(R.id.in_progress_or_scheduled);


            venueName = (TextView) v.findViewById(R.id.score_venue_name);
            venuePlace = (TextView) v.findViewById(R.id.score_venue_place);
            passingLeader = (TextView)v.findViewById(R.id.scores_hub_passing_leader);
            passingLeaderStats = (TextView)v.findViewById(R.id.scores_hub_passing_leader_stats);
            rushingLeader = (TextView)v.findViewById(R.id.scores_hub_rushing_leader);
            rushingLeaderStats = (TextView)v.findViewById(R.id.scores_hub_rushing_leader_stats);
            receivingLeader = (TextView)v.findViewById(R.id.scores_hub_receiving_leader);
            receivingLeaderStats = (TextView)v.findViewById(R.id.scores_hub_receiving_leader_stats);
            runsHomeDisplay = (TextView)v.findViewById(R.id.scores_hub_runs_home_team_display);
            runsAwayDisplay = (TextView)v.findViewById(R.id.scores_hub_runs_away_team_display);
            mlbHomeRun = (TextView)v.findViewById(R.id.mlb_home_run);
            mlbAwayRun = (TextView)v.findViewById(R.id.mlb_away_run);
            mlbHomeErrors = (TextView)v.findViewById(R.id.mlb_home_errors);
            mlbAwayErrors = (TextView)v.findViewById(R.id.mlb_away_errors);
            mlbHomeHits = (TextView)v.findViewById(R.id.mlb_home_hits);
            mlbAwayHits = (TextView)v.findViewById(R.id.mlb_away_hits);

            pointsLeader = (TextView)v.findViewById(R.id.scores_hub_points_leader);
            pointsFromPointsStats = (TextView)v.findViewById(R.id.scores_hub_points_from_points_stats);
            reboundsFromPointsStats = (TextView)v.findViewById(R.id.scores_hub_rebounds_from_points_stats);
            assistsFromPointsStats = (TextView)v.findViewById(R.id.scores_hub_assists_from_points_stats);

            reboundsLeader = (TextView)v.findViewById(R.id.scores_hub_rebounds_leader);
            pointsFromReboundsStats = (TextView)v.findViewById(R.id.scores_hub_points_from_rebounds_stats);
            reboundsFromReboundsStats = (TextView)v.findViewById(R.id.scores_hub_rebounds_from_rebounds_stats);
            assistsFromReboundsStats = (TextView)v.findViewById(R.id.scores_hub_assists_from_rebounds_stats);

            assistsLeader = (TextView)v.findViewById(R.id.scores_hub_assists_leader);
            pointsFromAssistsStats = (TextView)v.findViewById(R.id.scores_hub_points_from_assists_stats);
            reboundsFromAssistsStats = (TextView)v.findViewById(R.id.scores_hub_rebounds_from_assists_stats);
            assistsFromAssistsStats = (TextView)v.findViewById(R.id.scores_hub_assists_from_assists_stats);

            nhlPointsLeader = (TextView)v.findViewById(R.id.scores_hub_nhl_points_leader);
            nhlGoalsFromPointsStats = (TextView)v.findViewById(R.id.scores_hub_nhl_goals_from_points_stats);
            nhlAssistsFromPointsStats = (TextView)v.findViewById(R.id.scores_hub_nhl_assists_from_points_stats);

            nhlGoalsLeader = (TextView)v.findViewById(R.id.scores_hub_nhl_goals_leader);
            nhlGoalsFromGoalsStats = (TextView)v.findViewById(R.id.scores_hub_nhl_goals_from_goals_stats);
            nhlAssistsFromGoalsStats = (TextView)v.findViewById(R.id.scores_hub_nhl_assists_from_goals_stats);

            nhlAssistsLeader = (TextView)v.findViewById(R.id.scores_hub_nhl_assists_leader);
            nhlGoalsFromAssistsStats = (TextView)v.findViewById(R.id.scores_hub_nhl_goals_from_assists_stats);
            nhlAssistsFromAssitsStats = (TextView)v.findViewById(R.id.scores_hub_nhl_assists_from_assits_stats);

            lastPitch = (TextView)v.findViewById(R.id.last_pitch);
            lastPlay = (TextView)v.findViewById(R.id.last_play);
            atBat = (TextView)v.findViewById(R.id.at_bat);
            clock2nd = (TextView)v.findViewById(R.id.clock_2nd_display);
            quarter2nd = (TextView)v.findViewById(R.id.quarter_2nd_display);
            mlbBases = (ImageView)v.findViewById(R.id.mlb_bases);

            mlbProbables = (TextView)v.findViewById(R.id.mlb_probables);
            mlbStadium = (TextView)v.findViewById(R.id.mlb_stadium);

            lastPlayDescription = (TextView)v.findViewById(R.id.score_hub_lastplay_description);
            lastPlayTitle = (TextView)v.findViewById(R.id.score_hub_lastplay_title);
            awayButton = (TextView)v.findViewById(R.id.scores_hub_away_button);
            homeButton = (TextView)v.findViewById(R.id.scores_hub_home_button);
        }
    }

}
