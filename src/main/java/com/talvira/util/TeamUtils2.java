/*
 * Loads team lookup tables for six leagues from bundled CSV assets and answers questions about
 * teams and games from them. The first getInstance call runs the constructor, which parses each
 * file with a league-specific column layout and fills two static maps per league: one keyed by id,
 * one keyed by CsId. The constructor then runs markMyTeams, which flags the teams that appear in
 * the stored user profile. shouldShowGame filters games using the id maps, and the static name
 * helpers use the CsId maps. Because of that, the static helpers return empty results until an
 * instance has been created.
 */
package com.talvira.util;

import android.content.Context;
import android.util.Log;

import com.talvira.models.onboarding.Team;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.models.scores.Division;
import com.talvira.models.scores.ScoresGame;
import com.talvira.models.scores.ScoresTeamFilter;
import com.talvira.preferences.SessionSettings;

import com.opencsv.CSVReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamUtils2 {
	/**
	 * Keyed by the value each parse method passes to setId; several per-league id maps are read by
	 * shouldShowGame and getCsIdForTeam.
	 */
	public static HashMap<String, ScoresTeamFilter> 	ncaafbTeamsById = new HashMap<>();
	public static HashMap<String, ScoresTeamFilter> 	ncaambTeamsById = new HashMap<>();
	public static HashMap<String, ScoresTeamFilter>		nflTeamsById = new HashMap<>();
	public static HashMap<String, ScoresTeamFilter>		nbaTeamsById = new HashMap<>();
    public static HashMap<String, ScoresTeamFilter> 	mlbTeamsById = new HashMap<>();
    public static HashMap<String, ScoresTeamFilter> 	nhlTeamsById = new HashMap<>();


	/**
	 * Keyed by CsId and searched by findTeamFilter; rows that share a CsId (including the empty
	 * one) overwrite each other, so the last row read wins.
	 */
	public static HashMap<String, ScoresTeamFilter> 	ncaafbTeamsByCsId = new HashMap<>();
	public static HashMap<String, ScoresTeamFilter> 	ncaambTeamsByCsId = new HashMap<>();
	public static HashMap<String, ScoresTeamFilter>		nflTeamsByCsId = new HashMap<>();
	public static HashMap<String, ScoresTeamFilter>		nbaTeamsByCsId = new HashMap<>();
    public static HashMap<String, ScoresTeamFilter> 	mlbTeamsByCsId = new HashMap<>();
    public static HashMap<String, ScoresTeamFilter> 	nhlTeamsByCsId = new HashMap<>();

	private static TeamUtils2 instance;
	/**
	 * Kept from the first getInstance call so that markMyTeams can later read the profile.
	 */
	private Context context;

	/**
	 * Used for both FBS and FCS files. The columns are name, market, id and conference. A fifth
	 * field is read as the division only when the row has exactly 5 fields, and a sixth is read as
	 * CsId only when the row has exactly 6; any other length gets an empty CsId.
	 */
	private ScoresTeamFilter parseNcaafbRow(String[] line) {
		ScoresTeamFilter teamFilter = new ScoresTeamFilter();

		teamFilter.setMarket(line[1]);
		teamFilter.setName(line[0]);
		teamFilter.setId(line[2]);
		teamFilter.setConference(line[3]);

		if (line.length == 5) {
            teamFilter.setDivision(line[4]);
		}

		if (line.length == 6) {
            teamFilter.setCsId(line[5]);
		} else {
            teamFilter.setCsId("");
        }

		return teamFilter;
	}

	/**
	 * Column 2 is not read for NFL rows. Id comes from column 4 and CsId from column 5, so a row
	 * needs at least 6 fields or the array index throws.
	 */
	private ScoresTeamFilter parseNflRow(String[] line) {
		ScoresTeamFilter teamFilter = new ScoresTeamFilter();

		teamFilter.setMarket(line[1]);
		teamFilter.setName(line[0]);
		teamFilter.setId(line[4]);
		teamFilter.setConference(line[3]);
        teamFilter.setCsId(line[5]);

		return teamFilter;
	}

	private ScoresTeamFilter parseNbaRow(String[] line) {
		ScoresTeamFilter teamFilter = new ScoresTeamFilter();

		teamFilter.setMarket(line[1]);
		teamFilter.setName(line[0]);
		teamFilter.setId(line[4]);
		teamFilter.setConference(line[2]);
		teamFilter.setDivision(line[3]);
        teamFilter.setCsId(line[5]);

		return teamFilter;
	}

    /**
     * MLB puts its ids first: id in column 0, CsId in column 1, then name and market. Conference
     * comes from column 5, and column 4 is not read.
     */
    private ScoresTeamFilter parseMlbRow(String[] line) {
        ScoresTeamFilter teamFilter = new ScoresTeamFilter();

        teamFilter.setMarket(line[3]);
        teamFilter.setName(line[2]);
        teamFilter.setId(line[0]);
        teamFilter.setConference(line[5]);
        teamFilter.setCsId(line[1]);

        return teamFilter;
    }

	private ScoresTeamFilter parseNcaambRow(String[] line) {
		ScoresTeamFilter teamFilter = new ScoresTeamFilter();

		teamFilter.setMarket(line[1]);
		teamFilter.setName(line[0]);
		teamFilter.setId(line[2]);
		teamFilter.setConference(line[3]);
        teamFilter.setCsId(line[5]);

		return teamFilter;
	}

    /**
     * NHL rows start with CsId, followed by id, name, market and conference, so 5 fields suffice.
     */
    private ScoresTeamFilter parseNhlRow(String[] line) {
        ScoresTeamFilter teamFilter = new ScoresTeamFilter();

        teamFilter.setCsId(line[0]);
        teamFilter.setMarket(line[3]);
        teamFilter.setName(line[2]);
        teamFilter.setId(line[1]);
        teamFilter.setConference(line[4]);

        return teamFilter;
    }

	protected TeamUtils2(Context _context) {
		context = _context;

		try {
			// Each file is read to the end with readNext, which returns null once rows run out.
			// Any IOException abandons the files after the one that failed, leaving those leagues'
			// maps empty.
			CSVReader ncaafbCsv = new CSVReader(new InputStreamReader(_context.getAssets().open("ncaa-fbs.csv")));
			String[] line;

			while ((line = ncaafbCsv.readNext()) != null) {
				ScoresTeamFilter teamFilter = parseNcaafbRow(line);
				teamFilter.setAllFbs(true);
				ncaafbTeamsById.put(teamFilter.getId(), teamFilter);
                ncaafbTeamsByCsId.put(teamFilter.getCsId(), teamFilter);
			}

			// FCS rows go into the same ncaafb maps as FBS rows, so an FCS row with an FBS id
			// replaces that entry. The allFcs flag is what tells the two apart.
			CSVReader ncaafcsCsv = new CSVReader(new InputStreamReader(_context.getAssets().open("ncaa-fcs.csv")));

			while ((line = ncaafcsCsv.readNext()) != null) {
				ScoresTeamFilter teamFilter = parseNcaafbRow(line);
                teamFilter.setAllFcs(true);
				ncaafbTeamsById.put(teamFilter.getId(), teamFilter);
                ncaafbTeamsByCsId.put(teamFilter.getCsId(), teamFilter);
			}

			CSVReader nflCsv = new CSVReader(new InputStreamReader(_context.getAssets().open("nfl.csv")));

			while ((line = nflCsv.readNext()) != null) {
				ScoresTeamFilter teamFilter = parseNflRow(line);
				nflTeamsById.put(teamFilter.getId(), teamFilter);
                nflTeamsByCsId.put(teamFilter.getCsId(), teamFilter);
			}

			CSVReader nbaCsv = new CSVReader(new InputStreamReader(_context.getAssets().open("nba.csv")));

			while ((line = nbaCsv.readNext()) != null) {
				ScoresTeamFilter teamFilter = parseNbaRow(line);
				nbaTeamsById.put(teamFilter.getId(), teamFilter);
                nbaTeamsByCsId.put(teamFilter.getCsId(), teamFilter);
			}

            CSVReader mlbCsv = new CSVReader(new InputStreamReader(_context.getAssets().open("mlb.csv")));

            while ((line = mlbCsv.readNext()) != null) {
                ScoresTeamFilter teamFilter = parseMlbRow(line);
                mlbTeamsById.put(teamFilter.getId(), teamFilter);
                mlbTeamsByCsId.put(teamFilter.getCsId(), teamFilter);
            }

            CSVReader nhlCsv = new CSVReader(new InputStreamReader(_context.getAssets().open("nhl.csv")));

            while ((line = nhlCsv.readNext()) != null) {
                ScoresTeamFilter teamFilter = parseNhlRow(line);
                nhlTeamsById.put(teamFilter.getId(), teamFilter);
                nhlTeamsByCsId.put(teamFilter.getCsId(), teamFilter);
            }

			CSVReader ncaambCsv = new CSVReader(new InputStreamReader(_context.getAssets().open("ncaamb.csv")));

			while ((line = ncaambCsv.readNext()) != null) {
				ScoresTeamFilter teamFilter = parseNcaambRow(line);
				ncaambTeamsById.put(teamFilter.getId(), teamFilter);
                ncaambTeamsByCsId.put(teamFilter.getCsId(), teamFilter);

			}

			// Runs only after every file has loaded, so that all six maps can be marked in one
			// pass.
			markMyTeams();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    /**
     * Each team's flag is reset to false and then set to true if its CsId equals the id of any
     * team in the profile. Calling this again after the profile changes therefore brings the flags
     * up to date. If the context or the profile is missing, the existing flags are left untouched.
     */
    public void markMyTeams(){
        List<HashMap<String, ScoresTeamFilter>> teamMaps= new ArrayList<>();
        teamMaps.add(nflTeamsById);
        teamMaps.add(nhlTeamsById);
        teamMaps.add(nbaTeamsById);
        teamMaps.add(ncaafbTeamsById);
        teamMaps.add(ncaambTeamsById);
        teamMaps.add(mlbTeamsById);

        if(context != null) {
            UserProfile profile = null;
            try {
                // Any exception from reading the profile is treated as having no profile.
                profile = SessionSettings.getUserProfile(context.getApplicationContext());
            } catch (Exception e) {
                // no profile available, teams are left unmarked
            }

            if(profile != null) {
                List<Team> teams = profile.getUser().getTeams();

                Log.i("TEAMS", "CHECKING THE MY TEAMS");
                for (HashMap<String, ScoresTeamFilter> teamsMap: teamMaps) {

                    for (String key : teamsMap.keySet()) {
                        ScoresTeamFilter team = teamsMap.get(key);
                        if (team != null) {
                            team.setMyTeams(false);
                        }
                        for (Team myTeam : teams) {
                            if (team != null && team.getCsId() != null &&  team.getCsId().equals(myTeam.getId())) {
                                Log.i("TEAMS", "Team" + myTeam.getMascot() + " is one of ours");
                                team.setMyTeams(true);
                                break;
                            }

                        }


                    }
                }
                Log.i("TEAMS", "END CHECKING THE MY TEAMS");
            }

        } else {
            Log.w("TeamUtils", "Context is null, myteams risk a problem");
        }


    }

	/**
	 * The context passed on the first call is the only one ever used; later arguments are ignored.
	 */
	public static synchronized TeamUtils2 getInstance(Context context) {
		if (instance == null) {
			instance = new TeamUtils2(context);
		}

		return instance;
	}

	public boolean shouldShowGame(ScoresGame game, Division division) {
		// Games marked unnecessary are always hidden, before any league or filter is checked.
		if (game.isUnnecessary()) return false;
		ScoresTeamFilter homeTeam = null;
		ScoresTeamFilter awaytTeam = null;

		if (game.isNHL()) {
			homeTeam = nhlTeamsById.get(game.getHome_team());
			awaytTeam = nhlTeamsById.get(game.getAway_team());
		} else if (game.isNFL()) {
			homeTeam = nflTeamsById.get(game.getHome_team());
			awaytTeam = nflTeamsById.get(game.getAway_team());
		} else if (game.isNBA()) {
			homeTeam = nbaTeamsById.get(game.getHome_team());
			awaytTeam = nbaTeamsById.get(game.getAway_team());
		} else if (game.isNCAAMB()) {
			homeTeam = ncaambTeamsById.get(game.getHome_team());
			awaytTeam = ncaambTeamsById.get(game.getAway_team());
		} else if (game.isNCAAFB()) {
			homeTeam = ncaafbTeamsById.get(game.getHome_team());
			awaytTeam = ncaafbTeamsById.get(game.getAway_team());
		} else if (game.isMLB()) {
			homeTeam = mlbTeamsById.get(game.getHome_team());
			awaytTeam = mlbTeamsById.get(game.getAway_team());
		} else {
			return true;
		}

		// With no division, or a division whose league is null or whose name is "My Teams", a game
		// is shown only if at least one of its teams is flagged as one of the user's teams. Teams
		// missing from the map count as not flagged.
		if (division == null || division.getLeague() == null
            || division != null && "My Teams".equals(division.getDivisionOrConference())) {
			if (homeTeam != null && homeTeam.isMyTeams()) {
                return true;
            } else if (awaytTeam != null && awaytTeam.isMyTeams()) {
                return true;
            } else {
                return false;
            }
		}

		// Testing the top-25 conference
		String conference = division.getDivisionOrConference();

		// Under the top-25 filter, a game is shown if either side has a non-empty ranking,
		// whatever the league.
		if ("top-25".equals(conference)) {
			if (game.getHome_rankings() != null && !game.getHome_rankings().isEmpty()) {
				return true;
			} else if (game.getAway_rankings() != null && !game.getAway_rankings().isEmpty()) {
				return true;
			} else {
				return false;
			}
		}

		// From here the branch is chosen by the lowercase league string, not by the isXxx tests
		// above; any other league string is shown.
		String league = game.getLeague();

		if ("ncaafb".equals(league)) {

			// Testing using the 3 levels of conference.
			if ("all-fcs".equals(conference)) {
                return homeTeam != null && homeTeam.isAllFbs() || awaytTeam != null && awaytTeam.isAllFbs();

			} else if ("all-fbs".equals(conference)) {
                return homeTeam != null && homeTeam.isAllfcs() || awaytTeam != null && awaytTeam.isAllfcs();
			} else {
				// For any other ncaafb conference, the game is shown if either team belongs to it.
				// For example, a "SEC" filter shows a game whose away team has conference "SEC",
				// even when the home team is missing from the map.
				return homeTeam != null && conference.equals(homeTeam.getConference())
					|| (awaytTeam != null && conference.equals(awaytTeam.getConference()));
			}
		} else if ("nfl".equals(league) || "nba".equals(league) || "mlb".equals(league) || "nhl".equals(league) || "ncaamb".equals(league)) {
			// "ALL" matches exactly, uppercase, and shows every game in these leagues.
			if (conference.equals("ALL")) {
				return true;
			}

			return homeTeam != null && conference.equals(homeTeam.getConference())
				|| (awaytTeam != null && conference.equals(awaytTeam.getConference()));
		}

		return true;
	}

	/**
	 * Despite the parameter name, the argument is looked up as a CsId in all leagues; "" is
	 * returned when no league has it.
	 */
	public static String getMarketForTeam(String homeTeam) {
		ScoresTeamFilter teamFilter = findTeamFilter(homeTeam);

		if (teamFilter != null) {
			return teamFilter.getMarket();
		}

		return "";
	}

	/**
	 * Two steps are needed because ids are only unique within a league. The id is first turned
	 * into a CsId using the given league, and that CsId is then resolved across all leagues. The
	 * result puts the name before the market, for example "Giants New York".
	 */
	public static String getFullTeamName(String id, String sport) {
		String ts = getCsIdForTeam(id, sport);
        ScoresTeamFilter teamFilter = findTeamFilter(ts);

		if (teamFilter != null) {
			return teamFilter.getName() + " " + teamFilter.getMarket();
		} else {
			return "";
		}
	}

	/**
	 * Takes a CsId, as findTeamFilter does, not a league id.
	 */
	public static String getTeamName(String id) {
		ScoresTeamFilter teamFilter = findTeamFilter(id);

		if (teamFilter != null) {
			return teamFilter.getName();
		} else {
			return "";
		}
	}

	/**
	 * league must be one of the six lowercase codes; an unknown league or id returns "".
	 */
	public static String	getCsIdForTeam(String id, String league) {
		// Find in the hashmaps the correct team.
		if("nfl".equals(league) && nflTeamsById.containsKey(id)) {
			return nflTeamsById.get(id).getCsId();
		} else if ("nhl".equals(league) && nhlTeamsById.containsKey(id)) {
			return nhlTeamsById.get(id).getCsId();
		} else if ("nba".equals(league) && nbaTeamsById.containsKey(id)){
			return nbaTeamsById.get(id).getCsId();
		} else if ("ncaafb".equals(league) && ncaafbTeamsById.containsKey(id)) {
			return ncaafbTeamsById.get(id).getCsId();
		} else if ("mlb".equals(league) && mlbTeamsById.containsKey(id)) {
			return mlbTeamsById.get(id).getCsId();
		} else if("ncaamb".equals(league) && ncaambTeamsById.containsKey(id)) {
			return ncaambTeamsById.get(id).getCsId();
		}

		return "";
	}

	/**
	 * Searches the maps in the order nfl, nhl, nba, ncaafb, mlb, ncaamb. If a CsId appears in two
	 * leagues, the earlier league's team is returned. Returns null when no map has the key.
	 */
	private static  ScoresTeamFilter findTeamFilter(String id) {
        return nflTeamsByCsId.containsKey(id) ? nflTeamsByCsId.get(id) :
                (nhlTeamsByCsId.containsKey(id) ? nhlTeamsByCsId.get(id) :
                    (nbaTeamsByCsId.containsKey(id) ? nbaTeamsByCsId.get(id) :
                        (ncaafbTeamsByCsId.containsKey(id) ? ncaafbTeamsByCsId.get(id) :
                            (mlbTeamsByCsId.containsKey(id) ? mlbTeamsByCsId.get(id) :
                                ( ncaambTeamsByCsId.containsKey(id) ? ncaambTeamsByCsId.get(id) :
                                    null)))));
	}

	/**
	 * Creates a tag using the sport and the sub sport
	 * @param sport the sport
	 * @param subSport the sub sport
	 */
	public static String buildSlug(String sport, String subSport) {
		// An empty subSport gives "", and an empty sport returns subSport unchanged and not
		// lowercased. Otherwise both parts are lowercased and joined with a hyphen, so "NFL" and
		// "Week1" give "nfl-week1". A null argument throws.
		if(subSport.isEmpty()) {
			return  "";
		} else {
			if (sport.isEmpty()) {
				return subSport;
			} else {
				return sport.toLowerCase() + '-' + subSport.toLowerCase();
			}
		}
	}
}
