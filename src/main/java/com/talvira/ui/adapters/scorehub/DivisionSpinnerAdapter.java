/*
 * Keeps a spinner's division rows in step with the league chosen elsewhere in the app. The
 * constructor injects the bus, registers for events and builds one fixed list per league key. Each
 * LeagueSelectedEvent then copies the matching list into the list the ArrayAdapter displays, drops
 * the first row for logged-out users and selects a default row. The adapter stays subscribed until
 * unregister is called, so its owner has to call that when the spinner goes away.
 */
package com.talvira.ui.adapters.scorehub;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.talvira.android.R;
import com.talvira.api.provider.ApiProviderLocator;
import com.talvira.bus.events.scores.LeagueSelectedEvent;
import com.talvira.bus.events.scores.DivisionHolder;
import com.talvira.models.scores.Division;
import com.talvira.preferences.SessionSettings;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Spinner adapter for the divisions of one league. It rebuilds its rows whenever a
 * LeagueSelectedEvent arrives on the bus and posts the chosen default as a DivisionHolder.
 */
public class DivisionSpinnerAdapter extends ArrayAdapter<Division> {

	/**
	 * Spinner whose selection is moved to the default row on every rebuild.
	 */
	private Spinner spinner;
	
	/**
	 * Kept because each rebuild checks the login state, not only construction.
	 */
	private Context context;
	/**
	 * Same list object handed to the ArrayAdapter superclass, so clearing and refilling it here
	 * changes the rows shown once notifyDataSetChanged runs.
	 */
	private ArrayList<Division> divisions;
	
	/**
	 * Per-league row sets, filled once in the constructor and only read afterwards; each starts
	 * with a My Teams row, which rebuilds rely on when they remove index 0 for logged-out users.
	 */
	private ArrayList<Division> ncaafbDivisions   = new ArrayList<Division>();
	private ArrayList<Division> nbaDivisions   = new ArrayList<Division>();
	private ArrayList<Division> nflDivisions   = new ArrayList<Division>();
	private ArrayList<Division> mlbDivisions   = new ArrayList<Division>();
	private ArrayList<Division> nhlDivisions   = new ArrayList<Division>();
    private ArrayList<Division> ncaambDivisions   = new ArrayList<Division>();

	/**
	 * Used both to receive league changes and to publish the chosen division.
	 */
	@Inject
	Bus bus;

	/**
	 * The caller's list becomes the adapter's backing list and is overwritten by every league
	 * event, so its first contents last only until the first event.
	 */
	public DivisionSpinnerAdapter(Context context, ArrayList<Division> divisions,
			Spinner view) {
		super(context, R.layout.scores_hub_team_filter_selected, R.id.spinner_selected_id, divisions);
		
		// Injection has to run before bus.register, since the bus field stays empty until the
		// injector fills it.
		ApiProviderLocator.getApiProvider(context)
			.inject(this);
		bus.register(this);
		
		this.context = context;
		this.divisions = divisions;		
		spinner = view;

        // populate league divisions
        ncaafbDivisions.add(new Division("ncaafb", "My Teams", "My Teams"));
        // The first string of each Division is the league key matched in recalculateDivisionList;
        // the order of adds here is the order shown in the spinner.
        ncaafbDivisions.add(new Division("ncaafb", "top-25", "Top 25"));
        ncaafbDivisions.add(new Division("ncaafb", "all-fcs", "All FBS"));
        ncaafbDivisions.add(new Division("ncaafb", "ACC", "ACC"));
        ncaafbDivisions.add(new Division("ncaafb", "Big 12", "Big 12"));
        ncaafbDivisions.add(new Division("ncaafb", "Big Ten", "Big Ten"));
        ncaafbDivisions.add(new Division("ncaafb", "Pac-12", "Pac-12"));
        ncaafbDivisions.add(new Division("ncaafb", "SEC", "SEC"));
        ncaafbDivisions.add(new Division("ncaafb", "FBS Independents", "FBS Independents"));
        ncaafbDivisions.add(new Division("ncaafb", "American Athletic", "American Athletic"));
        ncaafbDivisions.add(new Division("ncaafb", "Conference USA", "Conference USA"));
        ncaafbDivisions.add(new Division("ncaafb", "Mid-American", "Mid-American"));
        ncaafbDivisions.add(new Division("ncaafb", "Mountain West", "Mountain West"));
        ncaafbDivisions.add(new Division("ncaafb", "Sun Belt", "Sun Belt"));
        ncaafbDivisions.add(new Division("ncaafb", "all-fbs", "All FCS"));
        ncaafbDivisions.add(new Division("ncaafb", "Big Sky", "Big Sky"));
        ncaafbDivisions.add(new Division("ncaafb", "Big South", "Big South"));
        ncaafbDivisions.add(new Division("ncaafb", "CAA", "CAA"));
        ncaafbDivisions.add(new Division("ncaafb", "FCS Independents", "FCS Independents"));
        ncaafbDivisions.add(new Division("ncaafb", "Ivy", "Ivy"));
        ncaafbDivisions.add(new Division("ncaafb", "MEAC", "MEAC"));
        ncaafbDivisions.add(new Division("ncaafb", "Missouri Valley", "Missouri Valley"));
        ncaafbDivisions.add(new Division("ncaafb", "Northeast", "Northeast"));
        ncaafbDivisions.add(new Division("ncaafb", "Ohio Valley", "Ohio Valley"));
        ncaafbDivisions.add(new Division("ncaafb", "Patriot", "Patriot"));
        ncaafbDivisions.add(new Division("ncaafb", "Pioneer", "Pioneer"));
        ncaafbDivisions.add(new Division("ncaafb", "Southern", "Southern"));
        ncaafbDivisions.add(new Division("ncaafb", "Southland", "Southland"));
        ncaafbDivisions.add(new Division("ncaafb", "SWAC", "SWAC"));

        nflDivisions.add(new Division("nfl", "My Teams", "My Teams"));
        nflDivisions.add(new Division("nfl", "ALL", "All"));
        nflDivisions.add(new Division("nfl", "AFC East", "AFC East"));
        nflDivisions.add(new Division("nfl", "AFC South", "AFC South"));
        nflDivisions.add(new Division("nfl", "AFC North", "AFC North"));
        nflDivisions.add(new Division("nfl", "AFC West", "AFC West"));
        nflDivisions.add(new Division("nfl", "NFC East", "NFC East"));
        nflDivisions.add(new Division("nfl", "NFC South", "NFC South"));
        nflDivisions.add(new Division("nfl", "NFC North", "NFC North"));
        nflDivisions.add(new Division("nfl", "NFC West", "NFC West"));

        nbaDivisions.add(new Division("nba", "My Teams", "My Teams"));
        nbaDivisions.add(new Division("nba", "ALL", "All"));
        nbaDivisions.add(new Division("nba", "Eastern", "Eastern"));
        nbaDivisions.add(new Division("nba", "Western", "Western"));

        mlbDivisions.add(new Division("mlb", "My Teams", "My Teams"));
        mlbDivisions.add(new Division("mlb", "ALL", "All"));
        mlbDivisions.add(new Division("mlb", "AL East", "AL East"));
        mlbDivisions.add(new Division("mlb", "AL Central", "AL Central"));
        mlbDivisions.add(new Division("mlb", "AL West", "AL West"));
        mlbDivisions.add(new Division("mlb", "NL East", "NL East"));
        mlbDivisions.add(new Division("mlb", "NL Central", "NL Central"));
        mlbDivisions.add(new Division("mlb", "NL West", "NL West"));

        nhlDivisions.add(new Division("nhl", "My Teams", "My Teams"));
        nhlDivisions.add(new Division("nhl", "ALL", "All"));
        nhlDivisions.add(new Division("nhl", "Eastern", "Eastern"));
        nhlDivisions.add(new Division("nhl", "Western", "Western"));

        ncaambDivisions.add(new Division("ncaamb", "My Teams", "My Teams"));
		ncaambDivisions.add(new Division("ncaamb", "top-25", "Top 25"));
		ncaambDivisions.add(new Division("ncaamb", "American Athletic", "American Athletic"));
		ncaambDivisions.add(new Division("ncaamb", "America East", "America East"));
		ncaambDivisions.add(new Division("ncaamb", "Atlantic 10", "Atlantic 10"));
		ncaambDivisions.add(new Division("ncaamb", "ACC", "ACC"));
		ncaambDivisions.add(new Division("ncaamb", "Atlantic Sun", "Atlantic Sun"));
		ncaambDivisions.add(new Division("ncaamb", "Big 12", "Big 12"));
		ncaambDivisions.add(new Division("ncaamb", "Big East", "Big East"));
		ncaambDivisions.add(new Division("ncaamb", "Big Sky", "Big Sky"));
		ncaambDivisions.add(new Division("ncaamb", "Big South", "Big South"));
		ncaambDivisions.add(new Division("ncaamb", "Big Ten", "Big Ten"));
		ncaambDivisions.add(new Division("ncaamb", "Big West", "Big West"));
		ncaambDivisions.add(new Division("ncaamb", "Colonial", "Colonial"));
		ncaambDivisions.add(new Division("ncaamb", "Conference USA", "Conference USA"));
		ncaambDivisions.add(new Division("ncaamb", "Horizon", "Horizon"));
		ncaambDivisions.add(new Division("ncaamb", "Independants", "Independants"));
		ncaambDivisions.add(new Division("ncaamb", "Ivy", "Ivy"));
		ncaambDivisions.add(new Division("ncaamb", "MAAC", "MAAC"));
		ncaambDivisions.add(new Division("ncaamb", "MEAC", "MEAC"));
		ncaambDivisions.add(new Division("ncaamb", "Mid-American", "Mid-American"));
		ncaambDivisions.add(new Division("ncaamb", "Missouri Valley", "Missouri Valley"));
		ncaambDivisions.add(new Division("ncaamb", "Mountain West", "Mountain West"));
		ncaambDivisions.add(new Division("ncaamb", "Northeast", "Northeast"));
		ncaambDivisions.add(new Division("ncaamb", "Ohio Valley", "Ohio Valley"));
		ncaambDivisions.add(new Division("ncaamb", "Pac-12", "Pac-12"));
		ncaambDivisions.add(new Division("ncaamb", "Patriot", "Patriot"));
		ncaambDivisions.add(new Division("ncaamb", "SEC", "SEC"));
		ncaambDivisions.add(new Division("ncaamb", "Southern", "Southern"));
		ncaambDivisions.add(new Division("ncaamb", "Southland", "Southland"));
		ncaambDivisions.add(new Division("ncaamb", "SWAC", "SWAC"));
		ncaambDivisions.add(new Division("ncaamb", "Summit", "Summit"));
		ncaambDivisions.add(new Division("ncaamb", "Sun Belt", "Sun Belt"));
		ncaambDivisions.add(new Division("ncaamb", "West Coast", "West Coast"));
		ncaambDivisions.add(new Division("ncaamb", "WAC", "WAC"));
	}
	
	/**
	 * Runs for each LeagueSelectedEvent posted while registered. The event key must be non-null,
	 * since equals is called on it; an unknown key leaves the rows empty and posts a holder
	 * wrapping a blank Division.
	 */
	@Subscribe
	public void recalculateDivisionList(LeagueSelectedEvent event) {
		// Clears the field before the local variable below shadows the name.
		divisions.clear();		
		String keyString = event.getKey();
		
		// Stays empty when no league key matches, which leads to the blank-Division branch.
		ArrayList<Division> divisions = new ArrayList<Division>();
		
		if (keyString.equals("ncaafb")) {
			divisions = ncaafbDivisions;
		} else if (keyString.equals("nfl")) {
			divisions = nflDivisions;
		} else if (keyString.equals("nba")) {
			divisions = nbaDivisions;
		} else if (keyString.equals("mlb")) {
			divisions = mlbDivisions;
		} else if (keyString.equals("nhl")) {
			divisions = nhlDivisions;
        } else if (keyString.equals("ncaamb")) {
            divisions = ncaambDivisions;
        }

		// Rows are copied rather than the league list assigned, so removing My Teams later edits
		// only the displayed list and the stored league list keeps its first row for the next
		// event.
		for(Division division : divisions) {
			this.divisions.add(division);
		}

        // Index 1 skips My Teams for logged-in users, and both paths land on the same entry: for
        // nfl a logged-in user gets 10 rows and index 1, All; a logged-out user gets 9 rows and
        // index 0, again All. Every league list has at least four rows, so index 1 exists.
        int defaultIndex = 1;
		if (this.divisions != null && this.divisions.size() > 0) {
            // without a login there is no "My Teams" entry
            if (!SessionSettings.isUserLoggedIn(context)) {
                this.divisions.remove(0);
                defaultIndex = 0;
            }

            spinner.setSelection(defaultIndex);
			// Listeners get the default division here even if the user never touches the spinner.
			bus.post(new DivisionHolder(this.divisions.get(defaultIndex)));
		} else {
			// The empty case still posts, so each league event produces exactly one
			// DivisionHolder.
			bus.post(new DivisionHolder(new Division()));
		}
		
		notifyDataSetChanged();

	}

    /**
     * Without this call the bus keeps a reference to the adapter and it keeps rebuilding on league
     * events.
     */
    public void unregister() {
        bus.unregister(this);
    }
}
