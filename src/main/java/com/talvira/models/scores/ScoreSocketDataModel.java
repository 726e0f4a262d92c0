/*
 * Parses a live score update from a JSON string into public fields, or builds a blank in-progress
 * record through the no-argument constructor.
 */
package com.talvira.models.scores;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreSocketDataModel {
	public String home_team;
	public String sdid = null;
	public String quarter;
	public String clock;
	public String status;
	public String possession = null;
	public int away_points = 0;
	public int home_points = 0;

	public ScoreSocketDataModel() {
		home_team = "";
		sdid = null;
		possession = null;
		away_points = 0;
		home_points = 0;
		clock = "";
		quarter = "";
		status = "inprogress";

	}

	public ScoreSocketDataModel(String data) {
		JSONObject jObject = null;

		try {
			jObject = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
			// Invalid JSON leaves every field at its initializer value: sdid and possession are
			// null and both point totals are 0. home_team, quarter, clock and status are also
			// null, because they have no initializer.
			return;
		}

		// Fields are read in order; the first missing one, other than possession, stops the rest.
		try {
			home_team = jObject.getString("home_team");
			sdid = jObject.getString("sdid");
			quarter = jObject.getString("quarter");
			clock = jObject.getString("clock");
			status = jObject.getString("status");
			possession = jObject.optString("possession", null);
			// For example, if clock is missing, home_team, sdid and quarter are set, while clock,
			// status and possession stay null and both point totals stay 0.
			away_points = jObject.getInt("away_points");
			home_points = jObject.getInt("home_points");
		} catch (JSONException e) {
		}


	}
}
