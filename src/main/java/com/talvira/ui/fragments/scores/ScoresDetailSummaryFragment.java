/*
 * Shows the summary tab of a game detail screen: a venue and date card, a per-period score table
 * with league-specific trailing columns, and a list of scoring plays. onCreateView looks up the
 * views, wires the scoring-play adapter to the shared pbpItems list, and binds at once if the
 * hosting ScoresDetailActivity already has a game. Later refreshes arrive over the Otto bus, which
 * is injected in onActivityCreated and registered only between onStart and onStop. A GameHolder
 * event re-reads the game from the activity, while boxscore and play-by-play events rebind from
 * the game already held. Each bind method reads the game field and rewrites its own views from
 * scratch.
 */
package com.talvira.ui.fragments.scores;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.bus.events.scores.GameHolder;
import com.talvira.bus.events.scores.PlayByPlayLoadedEvent;
import com.talvira.bus.events.scores.BoxscoreLoadedEvent;
import com.talvira.util.AppUtils;
import com.talvira.util.GameUtils;
import com.talvira.models.scores.PlayByPlayViewModel;
import com.talvira.models.scores.ScoresDetailPointHolder;
import com.talvira.models.scores.ScoresGame;
import com.talvira.models.scores.basketball.BasketBallScoring;
import com.talvira.models.scores.basketball.BoxscoreBasketBall;
import com.talvira.models.scores.basketball.pbp.PlayByPlayBasketballEvent;
import com.talvira.models.scores.basketball.pbp.PlayByPlayPeriod;
import com.talvira.models.scores.football.BoxscoreFootball;
import com.talvira.models.scores.football.BoxscoreFootballScoring;
import com.talvira.models.scores.football.ScoringDrive;
import com.talvira.models.scores.football.ScoringDriveScore;
import com.talvira.models.scores.mlb.BoxscoreMLB;
import com.talvira.models.scores.mlb.BoxscoreScoringMLB;
import com.talvira.models.scores.mlb.PlayByPlayEventMLB;
import com.talvira.models.scores.mlb.PlayByPlayInning;
import com.talvira.models.scores.nhl.BoxscoreNHL;
import com.talvira.models.scores.nhl.BoxscoreNHLScoring;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.adapters.scorehub.ScoresSummaryPointsAdapter;
import com.talvira.ui.adapters.scorehub.ScoringDriveAdapter;
import com.talvira.ui.fragments.BaseFragment;
import com.talvira.ui.views.RecyclerViewNoScrolling;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class ScoresDetailSummaryFragment extends BaseFragment {
    @Inject
    Bus bus;

    /**
     * Current game, taken from the hosting activity in onCreateView and again on each GameHolder
     * event; every bind method reads it, and each returns early or hides its card when it is null.
     */
    ScoresGame game;

    TextView awayTeamName;
    TextView homeTeamName;

    LinearLayout teamsLayout;
    LinearLayout totalLayout;
    LinearLayout errorsLayout;
    LinearLayout hitsLayout;
    LinearLayout runsLayout;

    TextView runsLabelView;
    TextView awayRunsView;
    TextView homeRunsView;

    TextView hitsLabelView;
    TextView awayHitsView;
    TextView homeHitsView;

    TextView errorsLabelView;
    TextView awayErrorsView;
    TextView homeErrorsView;

    RecyclerViewNoScrolling scoringDrivesList;
    ScoringDriveAdapter scoringDrivesAdapter;
    TextView scoringDrivesTitle;

    Typeface boldTypeface;
    Typeface regularTypeface;

    View rootView;
    TextView venueNameView;
    TextView venueCityView;
    CardView venueCard;
    TextView dateView;

    CardView pointsCard;
    RecyclerView pointsPerPeriodList;

    /**
     * Backing list for scoringDrivesAdapter, handed to it in onCreateView; bindScoringDrives
     * clears and refills this same list and then calls notifyDataSetChanged, so the field is never
     * reassigned. It mixes PlayByPlayViewModel entries for football and hockey with raw
     * PlayByPlayEventMLB entries for baseball.
     */
    List<Object> pbpItems = new ArrayList<>();

    /**
     * Pattern for dates outside yesterday to tomorrow: weekday name, short month and day.
     */
    String dateFormatPattern = "EEEE, MMM d";
    SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.scores_detail_summary, container, false);
        // Both typefaces load from app assets on every view creation; the bold one is applied to
        // the R, H, E and total value views.
        boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
        venueCard = (CardView) rootView.findViewById(R.id.venue_card);
        venueNameView = (TextView) rootView.findViewById(R.id.score_venue_name);
        venueCityView = (TextView) rootView.findViewById(R.id.score_venue_place);
        dateView = (TextView) rootView.findViewById(R.id.score_date);

        pointsCard = (CardView) rootView.findViewById(R.id.scores_detail_points_widget);
        pointsPerPeriodList = (RecyclerView) rootView.findViewById(R.id.scores_detail_summary_points_per_period);

        homeTeamName = (TextView) rootView.findViewById(R.id.scores_detail_summary_points_per_period_home_team);
        awayTeamName = (TextView) rootView.findViewById(R.id.scores_detail_summary_points_per_period_away_team);

        totalLayout = (LinearLayout) rootView.findViewById(R.id.scores_detail_total);
        errorsLayout = (LinearLayout) rootView.findViewById(R.id.scores_detail_errors);
        hitsLayout = (LinearLayout) rootView.findViewById(R.id.scores_detail_hits);
        runsLayout = (LinearLayout) rootView.findViewById(R.id.scores_detail_runs);

        // The runs, hits and errors layouts reuse the same three child ids (label, away value,
        // home value), so each lookup is scoped to its own layout rather than rootView.
        runsLabelView = (TextView) runsLayout.findViewById(R.id.scores_detail_points_first_line);
        awayRunsView = (TextView) runsLayout.findViewById(R.id.scores_detail_points_second_line);
        awayRunsView.setTypeface(boldTypeface);
        homeRunsView = (TextView) runsLayout.findViewById(R.id.scores_detail_points_third_line);
        homeRunsView.setTypeface(boldTypeface);

        hitsLabelView = (TextView) hitsLayout.findViewById(R.id.scores_detail_points_first_line);
        awayHitsView = (TextView) hitsLayout.findViewById(R.id.scores_detail_points_second_line);
        awayHitsView.setTypeface(boldTypeface);
        homeHitsView = (TextView) hitsLayout.findViewById(R.id.scores_detail_points_third_line);
        homeHitsView.setTypeface(boldTypeface);

        errorsLabelView = (TextView) errorsLayout.findViewById(R.id.scores_detail_points_first_line);
        awayErrorsView = (TextView) errorsLayout.findViewById(R.id.scores_detail_points_second_line);
        awayErrorsView.setTypeface(boldTypeface);
        homeErrorsView = (TextView) errorsLayout.findViewById(R.id.scores_detail_points_third_line);
        homeErrorsView.setTypeface(boldTypeface);


        teamsLayout = (LinearLayout) rootView.findViewById(R.id.scores_detail_linear_layout_teams);

        scoringDrivesList = (RecyclerViewNoScrolling) rootView.findViewById(R.id.scores_detail_scoring_drives);
        // The cast ties this fragment to a ScoresDetailActivity host; the league passed here stays
        // fixed for the adapter's lifetime.
        scoringDrivesAdapter = new ScoringDriveAdapter(pbpItems, ((ScoresDetailActivity) getActivity()).getLeague(), getContext());
        scoringDrivesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        scoringDrivesList.setAdapter(scoringDrivesAdapter);
        scoringDrivesTitle = (TextView) rootView.findViewById(R.id.scores_detail_scoring_drives_title);

        // When the activity has no game yet, the views stay unbound until a GameHolder event
        // arrives.
        game = ((ScoresDetailActivity) getActivity()).getGame();
        if (game != null) {
            updateViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bus stays null until this injection runs, and onStart() dereferences it.
        getAppComponent().inject(this);
        if (!AppUtils.canUpdateView(getActivity(), rootView)) {
            return;
        }
    }

    /**
     * Rebinds all three sections in order and only then asks the activity to resize its pager, so
     * the resize runs after every section has set its visibility.
     */
    private void updateViews() {
        if (game == null) {
            return;
        }
        bindVenueAndDate();
        bindPointsPerPeriod();
        bindScoringDrives();
        ((ScoresDetailActivity) getActivity()).resizePagerToCurrentPage();
    }

    private void bindVenueAndDate() {
        venueNameView.setText(game.getVenue().getName());
        venueCityView.setText(game.getVenue().getCity() + ", " + game.getVenue().getState());
        Date dateTime = game.getScheduled();
        // Near dates drop the weekday because a word prefix takes its place: a game today shows
        // "Today, " plus short month and day, while a game a week away shows weekday, month and
        // day. Both formatters use the default locale.
        SimpleDateFormat formatter = (game.isToday() || game.isTomorrow() || game.isYesterday()) ? new SimpleDateFormat("MMM d") : new SimpleDateFormat(dateFormatPattern);
        String dateToDisplay = formatter.format(dateTime);
        if (game.isToday()) {
            dateToDisplay = "Today, " + dateToDisplay;
        } else if (game.isYesterday()) {
            dateToDisplay = "Yesterday, " + dateToDisplay;
        } else if (game.isTomorrow()) {
            dateToDisplay = "Tomorrow, " + dateToDisplay;
        }
        dateView.setText(dateToDisplay);

    }

    /**
     * Shares BoxscoreLoadedEvent with updateScoringDrive, so one boxscore load rebinds both the
     * score table and the scoring plays; neither handler re-reads the game from the activity.
     */
    @Subscribe
    public void updatePointsPerPeriod(BoxscoreLoadedEvent gameEvent) {
        bindPointsPerPeriod();
    }

    /**
     * The only event that refreshes the game reference from the activity before rebinding every
     * section.
     */
    @Subscribe
    public void updateGame(GameHolder gameHolder) {
        Log.i("Stats", "updateStats");
        game = ((ScoresDetailActivity) getActivity()).getGame();
        updateViews();
    }

    /**
     * Builds one column per played period from whichever boxscore the game carries, and switches
     * the trailing columns between baseball's R, H and E and a single total. A null or
     * still-scheduled game hides the whole card.
     */
    private void bindPointsPerPeriod() {
        if (game == null || (game != null && game.isScheduled())) {
            pointsCard.setVisibility(View.GONE);
            return;
        }

        Log.i("DetailGameSummary", "updatePointsPerPeriod");

        // reverseLayout true places item 0 at the far end of the row; holders are added from the
        // last period down, so in a left-to-right layout period 1 ends up leftmost. With 3 periods
        // the list is [3, 2, 1] and reads 1, 2, 3 on screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
        pointsPerPeriodList.setLayoutManager(linearLayoutManager);
        List<ScoresDetailPointHolder> pointHolders = new ArrayList<>();
        List<String> points = new ArrayList<String>();
        ScoresSummaryPointsAdapter adapter;

        // Number of periods played: innings for MLB, quarters/periods otherwise
        Integer period = 0;
        // Passed to the adapter: false for baseball, whose trailing R, H and E columns are
        // separate layouts, and true for other leagues, which show the T column.
        boolean containsTotalInLastColumn = true;
        if (game.isMLB()) {
            // Baseball splits the row 0.5 to 9.5 between the team column and the innings list, and
            // uses the short team-name getters instead of the long ones.
            LinearLayout.LayoutParams teamParams = (LinearLayout.LayoutParams) teamsLayout.getLayoutParams();
            teamParams.weight = 0.5f;
            teamsLayout.setLayoutParams(teamParams);

            LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) pointsPerPeriodList.getLayoutParams();
            listParams.weight = 9.5f;
            pointsPerPeriodList.setLayoutParams(listParams);

            homeTeamName.setText(game.getHome_team());
            awayTeamName.setText(game.getAway_team());

            totalLayout.setVisibility(View.GONE);

            // A clock that is not a number leaves period at 0, so the loop below adds no columns
            // and the card shows only the names and R, H and E.
            try {
                period = Integer.parseInt(game.getClock());
            } catch (NumberFormatException n) {

            }

            // Fixed 20 dp width for each of the R, H and E columns, converted to pixels for the
            // current density; at density 2.0 that is 40 px.
            float columnWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

            LinearLayout.LayoutParams hitsParams = (LinearLayout.LayoutParams) hitsLayout.getLayoutParams();
            hitsParams.width = (int) columnWidthPx;
            hitsLayout.setLayoutParams(hitsParams);

            LinearLayout.LayoutParams errorParams = (LinearLayout.LayoutParams) errorsLayout.getLayoutParams();
            errorParams.width = (int) columnWidthPx;
            errorsLayout.setLayoutParams(errorParams);

            LinearLayout.LayoutParams runParams = (LinearLayout.LayoutParams) runsLayout.getLayoutParams();
            runParams.width = (int) columnWidthPx;
            runsLayout.setLayoutParams(runParams);

            awayRunsView.setTextColor(ContextCompat.getColor(getContext(), R.color.scores_dark_grey));
            homeRunsView.setTextColor(ContextCompat.getColor(getContext(), R.color.scores_dark_grey));
            runsLabelView.setText("R");

            BoxscoreMLB box = game.getBoxscoreMLB();

            awayHitsView.setTextColor(ContextCompat.getColor(getContext(), R.color.scores_dark_grey));
            homeHitsView.setTextColor(ContextCompat.getColor(getContext(), R.color.scores_dark_grey));
            hitsLabelView.setText("H");

            homeErrorsView.setTextColor(ContextCompat.getColor(getContext(), R.color.scores_dark_grey));
            awayErrorsView.setTextColor(ContextCompat.getColor(getContext(), R.color.scores_dark_grey));
            errorsLabelView.setText("E");

            containsTotalInLastColumn = false;
        } else {
            homeTeamName.setText(game.getHomeTeamLong());
            awayTeamName.setText(game.getAwayTeamLong());


            // Non-baseball games hide R, H and E and fill the T column from the game's running
            // point totals rather than from a boxscore.
            runsLayout.setVisibility(View.GONE);
            hitsLayout.setVisibility(View.GONE);
            errorsLayout.setVisibility(View.GONE);

            TextView totalLabelView = (TextView) totalLayout.findViewById(R.id.scores_detail_points_first_line);
            TextView totalAwayView = (TextView) totalLayout.findViewById(R.id.scores_detail_points_second_line);
            TextView totalHomeView = (TextView) totalLayout.findViewById(R.id.scores_detail_points_third_line);
            totalAwayView.setTypeface(boldTypeface);
            totalHomeView.setTypeface(boldTypeface);

            totalLabelView.setText("T");
            totalAwayView.setText(game.getAway_points());
            totalAwayView.setTextColor(ContextCompat.getColor(getContext(), R.color.scores_dark_grey));
            totalHomeView.setText(game.getHome_points());
            totalHomeView.setTextColor(ContextCompat.getColor(getContext(), R.color.scores_dark_grey));

            // Same fallback as baseball: a non-numeric quarter leaves period at 0 and no
            // per-period columns are built.
            try {
                period = Integer.parseInt(game.getQuarter());
            } catch (NumberFormatException n) {

            }
        }

        // R, H and E text is filled whenever a baseball boxscore exists, whatever branch ran
        // above; for other leagues these layouts are already hidden.
        BoxscoreMLB boxscoreMLB = game.getBoxscoreMLB();
        if (boxscoreMLB != null) {
            awayRunsView.setText("" + boxscoreMLB.getGame().getAway().getRuns());
            homeRunsView.setText("" + boxscoreMLB.getGame().getHome().getRuns());

            awayErrorsView.setText("" + boxscoreMLB.getGame().getAway().getErrors());
            homeErrorsView.setText("" + boxscoreMLB.getGame().getHome().getErrors());

            awayHitsView.setText("" + boxscoreMLB.getGame().getAway().getHits());
            homeHitsView.setText("" + boxscoreMLB.getGame().getHome().getHits());
        }

        String point1 = "";
        String point2 = "";
        // Walks from the latest period down to 1, reading scoring index i - 1 because the lists
        // are zero-based, so period 4 reads index 3.
        for (int i = period; i > 0; i--) {
            try {
                String periodFullName = GameUtils.formatPeriodShort(game.getLeague(), i);
                // The first non-null boxscore wins, in the order football, hockey, baseball,
                // basketball; with none, the column keeps its period label but both scores are
                // empty.
                if (game.getBoxscoreFootball() != null) {
                    BoxscoreFootball boxScore = game.getBoxscoreFootball();
                    point1 = "" + boxScore.getHome_team().getScoring().get(i - 1).getPoints();
                    point2 = "" + boxScore.getAway_team().getScoring().get(i - 1).getPoints();
                } else if (game.getBoxscoreNHL() != null) {
                    BoxscoreNHL boxscoreNHL = game.getBoxscoreNHL();
                    point1 = "" + boxscoreNHL.getHome().getScoring().get(i - 1).getPoints();
                    point2 = "" + boxscoreNHL.getAway().getScoring().get(i - 1).getPoints();
                } else if (boxscoreMLB != null) {
                    point1 = "" + boxscoreMLB.getGame().getHome().getScoring().get(i - 1).getRuns();
                    point2 = "" + boxscoreMLB.getGame().getAway().getScoring().get(i - 1).getRuns();
                } else if (game.getBoxscoreBasketBall() != null) {
                    BoxscoreBasketBall boxScore = game.getBoxscoreBasketBall();
                    point1 = "" + boxScore.getHome().getScoring().get(i - 1).getPoints();
                    point2 = "" + boxScore.getAway().getScoring().get(i - 1).getPoints();
                } else {
                    point1 = "";
                    point2 = "";
                }
                // The holder takes away before home, while point1 holds home and point2 holds
                // away.
                ScoresDetailPointHolder scoresDetailPointHolder = new ScoresDetailPointHolder(periodFullName, point2, point1);
                pointHolders.add(scoresDetailPointHolder);
            } catch (ArrayIndexOutOfBoundsException ex) {
                Log.w("DetailGameSummary", "Scoring drives have not been updated");
            } catch (IndexOutOfBoundsException ex) {
                Log.w("DetailGameSummary", "Scoring drives have not been updated");
            }

        }
        // A new adapter is built on every bind, replacing any earlier one, and the card is made
        // visible only after it is attached.
        adapter = new ScoresSummaryPointsAdapter(pointHolders, containsTotalInLastColumn, getContext());
        pointsPerPeriodList.setHorizontalScrollBarEnabled(true);
        pointsPerPeriodList.setAdapter(adapter);
        pointsCard.setVisibility(View.VISIBLE);
        Log.i("pointsPerPeriod", "" + adapter.getItemCount());
    }

    @Subscribe
    public void updateScoringDrive(BoxscoreLoadedEvent gameEvent) {
        bindScoringDrives();
    }

    /**
     * Turns a football scoring drive into a list row from its first score: the type gets an
     * upper-case first letter and lower-case rest, so "TOUCHDOWN" becomes "Touchdown", and title
     * and summary carry HTML bold tags. A second score, when present, has its summary appended in
     * parentheses; later scores are not shown. The drive needs at least one score with a non-empty
     * type, or get(0) or substring throws.
     */
    private PlayByPlayViewModel toPlayByPlayViewModel(ScoringDrive drive) {
        PlayByPlayViewModel result = new PlayByPlayViewModel();
        ScoringDriveScore score = drive.getScores().get(0);
        String scoreType = score.getType();
        String split = scoreType.substring(0, 1).toUpperCase() + scoreType.substring(1).toLowerCase();
        result.setTitle("<b>" + score.getTeam() + " " + split + "</b>");
        result.setClock(GameUtils.stripLeadingZero(score.getClock()));
        result.setQuarter(drive.getQuarter());
        StringBuffer summary = new StringBuffer();
        summary.append("<b>Play Summary: </b>" + score.getSummary());
        if (drive.getScores().size() > 1) {
            summary.append(" (" + drive.getScores().get(1).getSummary() + ")");
        }
        result.setSummary(summary.toString());
        return result;

    }

    /**
     * Rebinds only the scoring plays, since play-by-play data feeds the hockey and baseball rows
     * but not the score table.
     */
    @Subscribe
    public void updateScoringDrive(PlayByPlayLoadedEvent gameEvent) {
        bindScoringDrives();
    }

    /**
     * Refills pbpItems newest first for the game's league: football from boxscore scoring drives,
     * hockey from goal events in the play-by-play, baseball from scoring plays. Each branch clears
     * the list only when its data source is non-null, so missing data keeps the previous rows;
     * other leagues never touch the list.
     */
    private void bindScoringDrives() {
        if (game != null) {
            if (game.isNCAAFB() || game.isNFL()) {
                if (game.getBoxscoreFootball() != null) {
                    pbpItems.clear();
                    List<ScoringDrive> drives = game.getBoxscoreFootball().getScoring_drives();
                    if (drives != null) {
                        // Iterates from the end so the latest drive comes first in the list.
                        for (int i = drives.size() - 1; i >= 0; i--) {
                            pbpItems.add(toPlayByPlayViewModel(drives.get(i)));
                        }
                    }
                }
            } else if (game.isNHL()) {
                if (game.getPbpBasketBallOrHockey() != null) {
                    pbpItems.clear();
                    List<PlayByPlayPeriod> quarters = game.getPbpBasketBallOrHockey().getPeriods();
                    for (int i = quarters.size() - 1; i >= 0; i--) {
                        PlayByPlayPeriod period = quarters.get(i);
                        for (int j = period.getEvents().size() - 1; j >= 0; j--) {
                            PlayByPlayBasketballEvent event = period.getEvents().get(j);
                            // Only events of type "goal" become rows; inside this block the local
                            // PlayByPlayViewModel named game shadows the game field.
                            if (event.getEvent_type().equals("goal")) {
                                PlayByPlayViewModel game = new PlayByPlayViewModel();
                                game.setClock(event.getClock());
                                game.setQuarter(period.getNumber());
                                game.setTitle(event.getTeamName());
                                game.setSummary("<b>Play Summary: </b>" + event.getDescription());
                                pbpItems.add(game);
                            }
                        }

                    }
                }
            } else if (game.isMLB()) {
                if (game.getPbpMLB() != null) {
                    pbpItems.clear();
                    for (int i = game.getPbpMLB().getInnings().size() - 1; i >= 0; i--) {
                        PlayByPlayInning inning = game.getPbpMLB().getInnings().get(i);
                        // Within an inning the bottom half is read before the top, each from last
                        // event to first; with innings also reversed, the whole list runs from
                        // latest play to earliest.
                        for (int j = inning.getBottomEvents().size() - 1; j >= 0; j--) {
                            PlayByPlayEventMLB playByPlayEvent = inning.getBottomEvents().get(j);
                            if (playByPlayEvent.isScoring_play()) {
                                pbpItems.add(playByPlayEvent);
                            }
                        }
                        for (int j = inning.getTopEvents().size() - 1; j >= 0; j--) {
                            PlayByPlayEventMLB playByPlayEvent = inning.getTopEvents().get(j);
                            if (playByPlayEvent.isScoring_play()) {
                                pbpItems.add(playByPlayEvent);
                            }
                        }
                    }
                }
            }
        }
        // Visibility follows whatever the list holds after the branches above, including rows kept
        // from an earlier bind.
        if (pbpItems.size() > 0) {
            scoringDrivesTitle.setVisibility(View.VISIBLE);
            scoringDrivesList.setVisibility(View.VISIBLE);
        } else {
            scoringDrivesTitle.setVisibility(View.GONE);
            scoringDrivesList.setVisibility(View.GONE);
        }
        // Needed because the list was changed in place, behind the adapter.
        scoringDrivesAdapter.notifyDataSetChanged();
        ((ScoresDetailActivity) getActivity()).resizePagerToCurrentPage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers run only between this registration and the unregister in onStop(). Events posted
        // outside that window do not reach this fragment.
        bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onStart, so a stopped fragment receives no bus events.
        bus.unregister(this);
    }
}
