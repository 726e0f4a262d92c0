/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 * Game detail: a game with its venue and standings, and its boxscore, statistics and play by play
 * for football, basketball, hockey and baseball.
 */
package com.talvira.backend;

import static com.talvira.backend.BackendServer.SCORES_PREFIX;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Everything is computed from the game in "games" and its record in "game_details". The plays
 * (for basketball, made from each player's points by period) give the line score, the scoring
 * plays, the goals and the play by play; the players' lines give the statistics and the leaders;
 * so the parts agree with each other and with the game's score. Points that a live game gets
 * after its plays (ScoresRoutes' score endpoint) count in its current period.
 */
final class GameDetailRoutes {

    private static final String GAME = "/game/([^/]+)/";
    private static final boolean[] SIDES = {true, false};

    private GameDetailRoutes() {
    }

    /** One part of a game's detail: its boxscore, statistics or play by play. */
    private interface Part {
        JsonObject of(Game game);
    }

    static void register(BackendServer backend) {
        // ScoresAPI.game_detail: a list holding the game with its venue, standings and notes.
        backend.on("GET", SCORES_PREFIX + "/([a-z]+)" + GAME, (request, state) -> {
            JsonArray games = new JsonArray();
            Game game = Game.find(state, request.path.group(1), request.path.group(2));
            if (game != null) {
                games.add(game.detail());
            }
            return games;
        });
        part(backend, "(nfl|ncaafb)", "boxscore", GameDetailRoutes::footballBoxscore);
        part(backend, "(nfl|ncaafb)", "statistics", GameDetailRoutes::footballStatistics);
        part(backend, "(nfl|ncaafb)", "play_by_play", GameDetailRoutes::footballPlayByPlay);
        part(backend, "(nba|ncaamb)", "boxscore", game -> periodsBoxscore(game, GameDetailRoutes::basketballLeaders));
        part(backend, "(nba|ncaamb)", "statistics", GameDetailRoutes::basketballStatistics);
        part(backend, "(nba|ncaamb|nhl)", "play_by_play", GameDetailRoutes::periodsPlayByPlay);
        part(backend, "(nhl)", "boxscore", game -> periodsBoxscore(game, GameDetailRoutes::hockeyLeaders));
        part(backend, "(nhl)", "statistics", GameDetailRoutes::hockeyStatistics);
        part(backend, "(mlb)", "boxscore", GameDetailRoutes::baseballBoxscore);
        part(backend, "(mlb)", "statistics", GameDetailRoutes::baseballStatistics);
        part(backend, "(mlb)", "play_by_play", GameDetailRoutes::baseballPlayByPlay);
    }

    private static void part(BackendServer backend, String leagues, String name, Part part) {
        backend.on("GET", SCORES_PREFIX + "/" + leagues + GAME + name, (request, state) -> {
            Game game = Game.find(state, request.path.group(1), request.path.group(2));
            return game == null ? new BackendServer.Reply(404, BackendServer.error("No game " + request.path.group(2)))
                    : part.of(game);
        });
    }

    /** A game of the state with its record in "game_details" (empty when it has none). */
    private static final class Game {
        final JsonObject state;
        final JsonObject game;
        final JsonObject details;
        final List<JsonObject> plays;

        static Game find(JsonObject state, String league, String sdid) {
            JsonObject game = BackendServer.find(state.getAsJsonArray("games"), "sdid", sdid);
            return game != null && league.equals(text(game, "league")) ? new Game(state, game) : null;
        }

        Game(JsonObject state, JsonObject game) {
            this.state = state;
            this.game = game;
            details = object(object(state, "game_details"), text(game, "sdid"));
            plays = basketball() ? basketballPlays(this) : objects(array(details, "plays"));
        }

        String league() {
            return text(game, "league");
        }

        boolean basketball() {
            return "nba".equals(league()) || "ncaamb".equals(league());
        }

        String team(boolean home) {
            return text(game, home ? "home_team" : "away_team");
        }

        /** The team of a play; a baseball play is the batting side's (top: away, bottom: home). */
        String team(JsonObject play) {
            return play.has("half") ? team("B".equals(text(play, "half"))) : text(play, "team");
        }

        /** The period (inning for baseball) the game has reached; 0 before it starts. */
        int period() {
            String period = text(game, "mlb".equals(league()) ? "clock" : "quarter");
            return period != null && period.matches("\\d+") ? Integer.parseInt(period) : 0;
        }

        boolean finished() {
            return "closed".equals(text(game, "status")) || "complete".equals(text(game, "status"));
        }

        int points(boolean home) {
            String points = text(game, home ? "home_points" : "away_points");
            return points == null || points.isEmpty() ? 0 : Integer.parseInt(points);
        }

        /** The team's own figures (possession, hits, errors…) of this game. */
        JsonObject info(String team) {
            return object(object(details, "team"), team);
        }

        /** A team's players: a list, or for football an object of lists by category. */
        JsonElement players(String team) {
            JsonObject players = object(details, "players");
            return players.has(team) ? players.get(team) : new JsonArray();
        }

        /** A football team's players: an object of lists by category (empty when there is none). */
        JsonObject playersByCategory(String team) {
            JsonElement players = players(team);
            return players.isJsonObject() ? players.getAsJsonObject() : new JsonObject();
        }

        List<JsonObject> playerList(String team) {
            JsonElement players = players(team);
            return players.isJsonArray() ? objects(players.getAsJsonArray()) : new ArrayList<>();
        }

        /** The team's place and name in "teams", as a play's attribution. */
        JsonObject attribution(String abbr) {
            JsonObject attribution = new JsonObject();
            for (JsonElement element : state.getAsJsonArray("teams")) {
                JsonObject team = element.getAsJsonObject();
                if (abbr.equals(text(team, "abbr")) && league().equals(text(team, "league"))) {
                    attribution.addProperty("market", text(team, "city"));
                    attribution.addProperty("name", text(team, "mascot"));
                }
            }
            return attribution;
        }

        /** The game with what "game_details" adds to it; the venue is sent as a JSON string. */
        JsonObject detail() {
            JsonObject detail = game.deepCopy();
            for (Map.Entry<String, JsonElement> extra : object(details, "game").entrySet()) {
                if (!detail.has(extra.getKey())) {
                    detail.add(extra.getKey(), "venue".equals(extra.getKey()) && extra.getValue().isJsonObject()
                            ? new JsonPrimitive(extra.getValue().toString()) : extra.getValue().deepCopy());
                }
            }
            return detail;
        }
    }

    /**
     * A side's points in each period up to the game's current one; points of the game that no play
     * holds count in the current period.
     */
    private static int[] lineScore(Game game, boolean home) {
        int[] periods = new int[game.period()];
        int total = 0;
        for (JsonObject play : game.plays) {
            int period = integer(play, "period");
            if (game.team(home).equals(game.team(play)) && period >= 1 && period <= periods.length) {
                periods[period - 1] += integer(play, "points");
                total += integer(play, "points");
            }
        }
        if (periods.length > 0) {
            periods[periods.length - 1] += game.points(home) - total;
        }
        return periods;
    }

    private static JsonArray scoring(int[] periods) {
        JsonArray scoring = new JsonArray();
        for (int points : periods) {
            JsonObject period = new JsonObject();
            period.addProperty("points", points);
            scoring.add(period);
        }
        return scoring;
    }

    // Football

    private static JsonObject footballBoxscore(Game game) {
        JsonObject boxscore = new JsonObject();
        boxscore.addProperty("status", text(game.game, "status"));
        for (boolean home : SIDES) {
            JsonObject players = game.playersByCategory(game.team(home));
            JsonObject leaders = new JsonObject();
            for (String category : new String[] {"passing", "rushing", "receiving"}) {
                JsonArray best = new JsonArray();
                JsonObject player = best(objects(array(players, category)), "yds");
                if (player != null) {
                    JsonObject leader = new JsonObject();
                    for (String field : new String[] {"name", "jersey", "yds", "td"}) {
                        leader.addProperty(field, text(player, field));
                    }
                    best.add(leader);
                }
                leaders.add(category, best);
            }
            JsonObject side = new JsonObject();
            side.add("leaders", leaders);
            side.addProperty("possession", text(game.info(game.team(home)), "possession"));
            side.add("scoring", scoring(lineScore(game, home)));
            boxscore.add(home ? "home_team" : "away_team", side);
        }
        // A touchdown's extra point or two-point conversion is in the same drive as it.
        JsonArray drives = new JsonArray();
        JsonObject drive = null;
        for (JsonObject play : game.plays) {
            if (integer(play, "points") == 0) {
                continue;
            }
            JsonObject score = new JsonObject();
            for (String field : new String[] {"type", "team", "clock", "summary"}) {
                score.addProperty(field, text(play, field));
            }
            boolean conversion = "extrapoint".equals(text(play, "type")) || "twopointconversion".equals(text(play, "type"));
            if (drive == null || !conversion || !text(play, "team").equals(text(lastScore(drive), "team"))) {
                drive = new JsonObject();
                drive.addProperty("quarter", integer(play, "period"));
                drive.add("scores", new JsonArray());
                drives.add(drive);
            }
            drive.getAsJsonArray("scores").add(score);
        }
        boxscore.add("scoring_drives", drives);
        if (!game.plays.isEmpty()) {
            JsonObject last = game.plays.get(game.plays.size() - 1);
            JsonObject lastEvent = new JsonObject();
            lastEvent.add("event".equals(text(last, "type")) ? "event" : "play", footballAction(last, 0));
            boxscore.add("last_event", lastEvent);
        }
        return boxscore;
    }

    private static JsonObject lastScore(JsonObject drive) {
        JsonArray scores = drive.getAsJsonArray("scores");
        return scores.get(scores.size() - 1).getAsJsonObject();
    }

    private static JsonObject footballStatistics(Game game) {
        JsonObject answer = new JsonObject();
        for (boolean home : SIDES) {
            JsonObject info = game.info(game.team(home));
            JsonObject players = game.playersByCategory(game.team(home));
            JsonObject statistics = new JsonObject();
            for (Map.Entry<String, JsonElement> category : players.entrySet()) {
                statistics.add(category.getKey(), teamAndPlayers(sums(objects(category.getValue().getAsJsonArray())),
                        category.getValue()));
            }
            statistics.add("first_downs", teamAndPlayers(figures("num", integer(info, "first_downs")), null));
            statistics.add("third_down_efficiency", teamAndPlayers(pair(info, "third_down", "conv", "att"), null));
            statistics.add("fourth_down_efficiency", teamAndPlayers(pair(info, "fourth_down", "conv", "att"), null));
            statistics.add("penalty", teamAndPlayers(pair(info, "penalty", "num", "yds"), null));
            statistics.add("fumbles", teamAndPlayers(figures("lost",
                    integer(sums(objects(array(players, "rushing"))), "fum")), null));
            JsonObject side = new JsonObject();
            side.addProperty("points", game.points(home));
            side.add("statistics", statistics);
            answer.add(home ? "home_team" : "away_team", side);
        }
        return answer;
    }

    private static JsonObject teamAndPlayers(JsonObject team, JsonElement players) {
        JsonObject section = new JsonObject();
        section.add("team", team);
        if (players != null) {
            section.add("players", players);
        }
        return section;
    }

    private static JsonObject pair(JsonObject info, String name, String first, String second) {
        JsonArray values = array(info, name);
        JsonObject pair = figures(first, values.size() > 0 ? values.get(0).getAsInt() : 0);
        pair.addProperty(second, values.size() > 1 ? values.get(1).getAsInt() : 0);
        return pair;
    }

    /** Each quarter's drives (a team's plays in a row), and an entry for each quarter's end. */
    private static JsonObject footballPlayByPlay(Game game) {
        JsonArray quarters = new JsonArray();
        int sequence = 0;
        for (int number = 1; number <= game.period(); number++) {
            JsonArray drives = new JsonArray();
            JsonObject drive = null;
            for (JsonObject play : game.plays) {
                if (integer(play, "period") != number) {
                    continue;
                }
                if (drive == null || !text(play, "team").equals(text(drive, "team"))) {
                    drive = new JsonObject();
                    drive.addProperty("team", text(play, "team"));
                    drive.addProperty("clock", text(play, "clock"));
                    drive.addProperty("sequence", ++sequence);
                    drive.add("actions", new JsonArray());
                    drives.add(drive);
                }
                drive.getAsJsonArray("actions").add(footballAction(play, ++sequence));
            }
            if (number < game.period() || game.finished()) {
                JsonObject end = new JsonObject();
                end.addProperty("clock", "00:00");
                end.addProperty("sequence", ++sequence);
                end.addProperty("event_type", "End of Quarter");
                end.addProperty("summary", "End of quarter " + number);
                drives.add(end);
            }
            JsonObject quarter = new JsonObject();
            quarter.addProperty("number", number);
            quarter.add("pbp", drives);
            quarters.add(quarter);
        }
        JsonObject answer = new JsonObject();
        answer.add("quarters", quarters);
        return answer;
    }

    private static JsonObject footballAction(JsonObject play, int sequence) {
        JsonObject action = new JsonObject();
        action.addProperty("type", text(play, "type"));
        action.addProperty("clock", text(play, "clock"));
        action.addProperty("sequence", sequence);
        action.addProperty("summary", text(play, "summary"));
        for (String field : new String[] {"side", "yard_line", "down", "yfd"}) {
            if (play.has(field)) {
                action.add(field, play.get(field));
            }
        }
        return action;
    }

    // Basketball and hockey

    /**
     * A player's points in a period as made shots: twos, and for an odd count first a free throw
     * (1, 5, 9…) or a three (3, 7, 11…).
     */
    private static List<Integer> shots(int points) {
        List<Integer> shots = new ArrayList<>();
        while (points > 0) {
            int shot = points % 2 == 0 ? 2 : points % 4 == 1 ? 1 : 3;
            shots.add(shot);
            points -= shot;
        }
        return shots;
    }

    /** The made shots of each period, home and away in turn, spread over the period's clock. */
    private static List<JsonObject> basketballPlays(Game game) {
        List<JsonObject> plays = new ArrayList<>();
        int length = "ncaamb".equals(game.league()) ? 20 * 60 : 12 * 60;
        for (int period = 1; period <= game.period(); period++) {
            List<List<JsonObject>> sides = new ArrayList<>();
            for (boolean home : SIDES) {
                List<JsonObject> shots = new ArrayList<>();
                for (JsonObject player : game.playerList(game.team(home))) {
                    JsonArray points = array(player, "points");
                    for (int shot : shots(points.size() >= period ? points.get(period - 1).getAsInt() : 0)) {
                        JsonObject play = new JsonObject();
                        play.addProperty("period", period);
                        play.addProperty("team", game.team(home));
                        play.addProperty("points", shot);
                        play.addProperty("type", shot == 3 ? "threepointmade" : shot == 2 ? "twopointmade" : "freethrowmade");
                        play.addProperty("description", text(player, "name") + " makes "
                                + (shot == 3 ? "a three point jump shot" : shot == 2 ? "a two point shot" : "a free throw"));
                        shots.add(play);
                    }
                }
                sides.add(shots);
            }
            List<JsonObject> periodPlays = new ArrayList<>();
            for (int i = 0; i < Math.max(sides.get(0).size(), sides.get(1).size()); i++) {
                for (List<JsonObject> side : sides) {
                    if (i < side.size()) {
                        periodPlays.add(side.get(i));
                    }
                }
            }
            int end = period == game.period() && !game.finished() ? seconds(text(game.game, "clock")) : 0;
            int count = periodPlays.size();
            for (int i = 0; i < count; i++) {
                int left = end + (length - end) * (count - i) / (count + 1);
                periodPlays.get(i).addProperty("clock", String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
            }
            plays.addAll(periodPlays);
        }
        return plays;
    }

    private static int seconds(String clock) {
        String[] parts = clock == null ? new String[0] : clock.split(":");
        return parts.length == 2 ? Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]) : 0;
    }

    /** A leader for the boxscore: one player and the figures the app reads. */
    private interface Leaders {
        JsonObject of(Game game, String team);
    }

    private static JsonObject periodsBoxscore(Game game, Leaders leaders) {
        JsonObject boxscore = new JsonObject();
        for (boolean home : SIDES) {
            JsonObject side = new JsonObject();
            side.addProperty("points", game.points(home));
            side.add("scoring", scoring(lineScore(game, home)));
            side.add("leaders", leaders.of(game, game.team(home)));
            boxscore.add(home ? "home" : "away", side);
        }
        if (!game.plays.isEmpty()) {
            JsonObject last = event(game, game.plays.get(game.plays.size() - 1));
            last.remove("clock");
            last.remove("event_type");
            boxscore.add("last_event", last);
        }
        return boxscore;
    }

    private static JsonObject basketballLeaders(Game game, String team) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject player : game.playerList(team)) {
            JsonObject line = figures("points", made(player)[3]);
            line.addProperty("rebounds", integer(player, "reb"));
            line.addProperty("assists", integer(player, "ast"));
            line.addProperty("name", text(player, "name"));
            line.addProperty("jersey", text(player, "jersey"));
            lines.add(line);
        }
        return leaders(lines, new String[] {"points", "rebounds", "assists"}, false);
    }

    /**
     * Each category's best line as a leader (none without lines); its figures are the statistics,
     * or with total their "total".
     */
    private static JsonObject leaders(List<JsonObject> lines, String[] categories, boolean total) {
        JsonObject leaders = new JsonObject();
        for (String category : categories) {
            JsonArray best = new JsonArray();
            JsonObject line = best(lines, category);
            if (line != null) {
                // A copy: the same player's line may lead another category too.
                line = line.deepCopy();
                JsonObject leader = new JsonObject();
                leader.add("full_name", line.remove("name"));
                leader.add("jersey_number", line.remove("jersey"));
                leader.add("statistics", total ? wrap("total", line) : line);
                best.add(leader);
            }
            leaders.add(category, best);
        }
        return leaders;
    }

    /** A basketball player's made field goals, threes and free throws, and points. */
    private static int[] made(JsonObject player) {
        int[] made = new int[4];
        for (JsonElement period : array(player, "points")) {
            for (int shot : shots(period.getAsInt())) {
                made[shot == 1 ? 2 : 0]++;
                made[1] += shot == 3 ? 1 : 0;
                made[3] += shot;
            }
        }
        return made;
    }

    private static JsonObject basketballStatistics(Game game) {
        String[][] totals = {{"rebounds", "reb"}, {"offensive_rebounds", "oreb"}, {"assists", "ast"},
                {"steals", "stl"}, {"blocks", "blk"}, {"turnovers", "to"}, {"personal_fouls", "pf"}};
        JsonObject answer = new JsonObject();
        for (boolean home : SIDES) {
            int[] made = new int[4];
            JsonArray players = new JsonArray();
            for (JsonObject player : game.playerList(game.team(home))) {
                int[] own = made(player);
                for (int i = 0; i < made.length; i++) {
                    made[i] += own[i];
                }
                JsonObject line = figures("points", own[3]);
                line.addProperty("assists", integer(player, "ast"));
                line.addProperty("rebounds", integer(player, "reb"));
                line.addProperty("turnovers", integer(player, "to"));
                JsonObject entry = new JsonObject();
                entry.addProperty("full_name", text(player, "name"));
                entry.addProperty("position", text(player, "position"));
                entry.addProperty("starter", player.has("starter") && player.get("starter").getAsBoolean());
                entry.add("statistics", line);
                players.add(entry);
            }
            JsonObject sums = sums(game.playerList(game.team(home)));
            JsonObject statistics = new JsonObject();
            shooting(statistics, "field_goals", made[0], integer(sums, "fga"));
            shooting(statistics, "three_points", made[1], integer(sums, "tpa"));
            shooting(statistics, "free_throws", made[2], integer(sums, "fta"));
            for (String[] total : totals) {
                statistics.addProperty(total[0], integer(sums, total[1]));
            }
            JsonObject side = new JsonObject();
            side.addProperty("points", game.points(home));
            side.add("statistics", statistics);
            side.add("players", players);
            answer.add(home ? "home" : "away", side);
        }
        return answer;
    }

    private static void shooting(JsonObject statistics, String name, int made, int attempts) {
        statistics.addProperty(name + "_made", made);
        statistics.addProperty(name + "_att", attempts);
        statistics.addProperty(name + "_pct", attempts == 0 ? 0.0 : Math.round(made * 1000.0 / attempts) / 10.0);
    }

    /** Each period's events, and an event for each period's end. */
    private static JsonObject periodsPlayByPlay(Game game) {
        JsonArray periods = new JsonArray();
        for (int number = 1; number <= game.period(); number++) {
            JsonArray events = new JsonArray();
            for (JsonObject play : game.plays) {
                if (integer(play, "period") == number) {
                    events.add(event(game, play));
                }
            }
            if (number < game.period() || game.finished()) {
                JsonObject end = new JsonObject();
                end.addProperty("clock", "00:00");
                end.addProperty("description", "End of period " + number);
                end.addProperty("event_type", "endperiod");
                events.add(end);
            }
            JsonObject period = new JsonObject();
            period.addProperty("number", number);
            period.addProperty("sequence", number);
            period.add("events", events);
            periods.add(period);
        }
        JsonObject answer = new JsonObject();
        answer.add("periods", periods);
        return answer;
    }

    private static JsonObject event(Game game, JsonObject play) {
        String description = text(play, "description");
        if ("goal".equals(text(play, "type"))) {
            List<String> assists = strings(array(play, "assists"));
            description = text(play, "player") + " scores"
                    + (assists.isEmpty() ? ", unassisted" : ", assisted by " + String.join(" and ", assists))
                    + (play.has("powerplay") ? " on the power play" : "");
        } else if ("penalty".equals(text(play, "type"))) {
            description = text(play, "player") + " " + integer(play, "minutes") + " minutes for "
                    + text(play, "infraction");
        }
        JsonObject event = new JsonObject();
        event.addProperty("clock", text(play, "clock"));
        event.addProperty("description", description);
        event.addProperty("event_type", text(play, "type"));
        event.add("attribution", game.attribution(game.team(play)));
        return event;
    }

    /** Goals, assists (and their sum) and penalty minutes of each player, from the plays. */
    private static JsonObject hockeyCounts(Game game, String team) {
        JsonObject counts = new JsonObject();
        for (JsonObject play : game.plays) {
            if (!team.equals(text(play, "team"))) {
                continue;
            }
            List<String> names = new ArrayList<>();
            names.add(text(play, "player"));
            if ("goal".equals(text(play, "type"))) {
                names.addAll(strings(array(play, "assists")));
            }
            for (int i = 0; i < names.size(); i++) {
                JsonObject count = counts.has(names.get(i)) ? counts.getAsJsonObject(names.get(i)) : new JsonObject();
                String figure = "penalty".equals(text(play, "type")) ? "penalty_minutes" : i == 0 ? "goals" : "assists";
                count.addProperty(figure, integer(count, figure) + ("penalty_minutes".equals(figure) ? integer(play, "minutes") : 1));
                if (!"penalty_minutes".equals(figure)) {
                    count.addProperty("points", integer(count, "points") + 1);
                }
                counts.add(names.get(i), count);
            }
        }
        return counts;
    }

    private static JsonObject hockeyLeaders(Game game, String team) {
        JsonObject counts = hockeyCounts(game, team);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject player : game.playerList(team)) {
            JsonObject count = object(counts, text(player, "name"));
            JsonObject line = new JsonObject();
            for (String figure : new String[] {"points", "goals", "assists"}) {
                line.addProperty(figure, integer(count, figure));
            }
            line.addProperty("name", text(player, "name"));
            line.addProperty("jersey", text(player, "jersey"));
            lines.add(line);
        }
        return leaders(lines, new String[] {"points", "goals", "assists"}, true);
    }

    private static JsonObject hockeyStatistics(Game game) {
        JsonObject answer = new JsonObject();
        for (boolean home : SIDES) {
            String team = game.team(home);
            JsonObject counts = hockeyCounts(game, team);
            int opponentShots = integer(sums(game.playerList(game.team(!home))), "shots");
            int goalsAgainst = game.points(!home);
            JsonArray players = new JsonArray();
            int assists = 0;
            for (JsonObject player : game.playerList(team)) {
                JsonObject count = object(counts, text(player, "name"));
                JsonObject entry = new JsonObject();
                entry.addProperty("played", true);
                entry.addProperty("full_name", text(player, "name"));
                entry.addProperty("position", text(player, "position"));
                entry.addProperty("primary_position", text(player, "position"));
                JsonObject total = new JsonObject();
                if ("G".equals(text(player, "position"))) {
                    total.addProperty("goals_against", goalsAgainst);
                    total.addProperty("shots_against", opponentShots);
                    total.addProperty("saves", opponentShots - goalsAgainst);
                    total.addProperty("saves_pct", opponentShots == 0 ? 0.0 : (opponentShots - goalsAgainst) / (double) opponentShots);
                    entry.add("goaltending", wrap("total", total));
                } else {
                    for (String figure : new String[] {"goals", "assists", "penalty_minutes"}) {
                        total.addProperty(figure, integer(count, figure));
                    }
                    total.addProperty("shots", integer(player, "shots"));
                    assists += integer(count, "assists");
                    entry.add("statistics", wrap("total", total));
                    entry.add("time_on_ice", wrap("total", player.get("toi")));
                }
                players.add(entry);
            }
            int penalties = 0;
            int minutes = 0;
            int opportunities = 0;
            int powerplayGoals = 0;
            for (JsonObject play : game.plays) {
                boolean own = team.equals(text(play, "team"));
                if ("penalty".equals(text(play, "type"))) {
                    penalties += own ? 1 : 0;
                    minutes += own ? integer(play, "minutes") : 0;
                    opportunities += own ? 0 : 1;
                } else if (own && play.has("powerplay")) {
                    powerplayGoals++;
                }
            }
            JsonObject info = game.info(team);
            JsonObject total = figures("goals", game.points(home));
            total.addProperty("assists", assists);
            total.addProperty("shots", integer(sums(game.playerList(team)), "shots"));
            total.addProperty("hits", integer(info, "hits"));
            total.addProperty("faceoffs_won", integer(info, "faceoffs_won"));
            total.addProperty("faceoff_win_pct", info.has("faceoff_win_pct") ? info.get("faceoff_win_pct").getAsDouble() : 0.0);
            total.addProperty("powerplays", opportunities);
            total.addProperty("penalties", penalties);
            total.addProperty("penalty_minutes", minutes);
            JsonObject statistics = new JsonObject();
            statistics.add("total", total);
            statistics.add("powerplay", figures("goals", powerplayGoals));
            JsonObject side = new JsonObject();
            side.add("statistics", statistics);
            side.add("players", players);
            answer.add(home ? "home" : "away", side);
        }
        return answer;
    }

    // Baseball

    private static JsonObject baseballBoxscore(Game game) {
        JsonObject boxGame = new JsonObject();
        boxGame.addProperty("status", text(game.game, "status"));
        for (boolean home : SIDES) {
            String team = game.team(home);
            JsonObject side = figures("runs", game.points(home));
            side.addProperty("hits", integer(sums(game.playerList(team)), "h"));
            side.addProperty("errors", integer(game.info(team), "errors"));
            JsonArray scoring = new JsonArray();
            int[] runs = lineScore(game, home);
            for (int inning = 1; inning <= runs.length; inning++) {
                JsonObject half = new JsonObject();
                // The home side doesn't bat in a last inning that stops at its top.
                half.addProperty("runs", home && inning == runs.length && "T".equals(text(game.game, "quarter"))
                        ? "X" : String.valueOf(runs[inning - 1]));
                scoring.add(half);
            }
            side.add("scoring", scoring);
            if (game.info(team).has("probable_pitcher")) {
                side.add("probable_pitcher", wrap("last_name", game.info(team).get("probable_pitcher")));
            }
            boxGame.add(home ? "home" : "away", side);
        }
        // Each decision names its pitcher by id; the last name comes from the players.
        JsonObject pitching = object(game.details, "decisions").deepCopy();
        for (Map.Entry<String, JsonElement> decision : pitching.entrySet()) {
            JsonElement value = decision.getValue();
            for (JsonElement pitcher : value.isJsonArray() ? value.getAsJsonArray() : single(value)) {
                for (boolean home : SIDES) {
                    for (JsonObject player : game.playerList(game.team(home))) {
                        if (text(player, "id").equals(text(pitcher.getAsJsonObject(), "id"))) {
                            pitcher.getAsJsonObject().addProperty("last_name", text(player, "last"));
                        }
                    }
                }
            }
        }
        boxGame.add("pitching", pitching);
        JsonObject boxscore = new JsonObject();
        boxscore.add("game", boxGame);
        if (!game.plays.isEmpty()) {
            boxscore.add("last_event", atBat(game.plays.get(game.plays.size() - 1)));
        }
        return boxscore;
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonObject baseballStatistics(Game game) {
        JsonObject statsGame = new JsonObject();
        for (boolean home : SIDES) {
            JsonArray lineup = new JsonArray();
            JsonArray players = new JsonArray();
            List<JsonObject> hitters = new ArrayList<>();
            List<JsonObject> pitchers = new ArrayList<>();
            for (JsonObject player : game.playerList(game.team(home))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", text(player, "id"));
                for (String field : new String[] {"order", "position", "inning"}) {
                    entry.addProperty(field, integer(player, field));
                }
                lineup.add(entry);
                boolean pitcher = player.has("ip");
                (pitcher ? pitchers : hitters).add(player);
                JsonObject statistics = new JsonObject();
                statistics.add(pitcher ? "pitching" : "hitting", pitcher ? pitching(player, outs(text(player, "ip")))
                        : hitting(player));
                JsonObject line = new JsonObject();
                line.addProperty("id", text(player, "id"));
                line.addProperty("preferred_name", text(player, "first"));
                line.addProperty("last_name", text(player, "last"));
                line.add("statistics", statistics);
                players.add(line);
            }
            int outs = 0;
            for (JsonObject pitcher : pitchers) {
                outs += outs(text(pitcher, "ip"));
            }
            JsonObject statistics = new JsonObject();
            statistics.add("hitting", hitting(sums(hitters)));
            statistics.add("pitching", pitching(sums(pitchers), outs));
            JsonObject side = new JsonObject();
            side.add("lineup", lineup);
            side.add("players", players);
            side.add("statistics", statistics);
            statsGame.add(home ? "home" : "away", side);
        }
        JsonObject answer = new JsonObject();
        answer.add("game", statsGame);
        return answer;
    }

    private static JsonObject hitting(JsonObject line) {
        JsonObject hitting = figures("ab", integer(line, "ab"));
        hitting.addProperty("rbi", integer(line, "rbi"));
        hitting.add("runs", figures("total", integer(line, "r")));
        hitting.add("onbase", figures("h", integer(line, "h")));
        hitting.getAsJsonObject("onbase").addProperty("hr", integer(line, "hr"));
        hitting.add("steal", figures("stolen", integer(line, "sb")));
        return hitting;
    }

    private static JsonObject pitching(JsonObject line, int outs) {
        JsonObject pitching = new JsonObject();
        pitching.addProperty("ip_2", outs / 3 + "." + outs % 3);
        pitching.add("onbase", figures("h", integer(line, "ph")));
        pitching.getAsJsonObject("onbase").addProperty("bb", integer(line, "bb"));
        pitching.add("runs", figures("total", integer(line, "pr")));
        pitching.getAsJsonObject("runs").addProperty("earned", integer(line, "er"));
        pitching.add("outs", figures("ktotal", integer(line, "k")));
        return pitching;
    }

    /** Outs of innings pitched written as baseball does: "6.2" is six innings and two outs. */
    private static int outs(String innings) {
        String[] parts = innings.split("\\.");
        return Integer.parseInt(parts[0]) * 3 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    /** Each inning's halves; a last inning that stops at its top has no bottom. */
    private static JsonObject baseballPlayByPlay(Game game) {
        JsonArray innings = new JsonArray();
        for (int number = 1; number <= game.period(); number++) {
            JsonArray halfs = new JsonArray();
            for (String half : new String[] {"T", "B"}) {
                if ("B".equals(half) && number == game.period() && "T".equals(text(game.game, "quarter"))) {
                    continue;
                }
                JsonArray events = new JsonArray();
                for (JsonObject play : game.plays) {
                    if (integer(play, "period") == number && half.equals(text(play, "half"))) {
                        events.add(atBat(play));
                    }
                }
                JsonObject halfObject = new JsonObject();
                halfObject.addProperty("half", half);
                halfObject.add("events", events);
                halfs.add(halfObject);
            }
            JsonObject inning = new JsonObject();
            inning.addProperty("number", number);
            inning.add("halfs", halfs);
            innings.add(inning);
        }
        JsonObject pbpGame = new JsonObject();
        pbpGame.add("innings", innings);
        JsonObject answer = new JsonObject();
        answer.add("game", pbpGame);
        return answer;
    }

    private static JsonObject atBat(JsonObject play) {
        JsonObject event = new JsonObject();
        JsonArray runners = array(play, "runners");
        for (int base = 0; base < 3; base++) {
            event.addProperty("runner_" + (base + 1) + "b", runners.size() > base && runners.get(base).getAsInt() == 1);
        }
        event.addProperty("scoring_play", integer(play, "points") > 0);
        event.addProperty("last_play", text(play, "summary"));
        event.addProperty("at_bat", text(play, "at_bat"));
        event.addProperty("last_pitch", text(play, "pitch"));
        return event;
    }

    // Helpers

    /** Sums of the whole-number figures of a list of lines. */
    private static JsonObject sums(List<JsonObject> lines) {
        JsonObject sums = new JsonObject();
        for (JsonObject line : lines) {
            for (Map.Entry<String, JsonElement> figure : line.entrySet()) {
                JsonElement value = figure.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                        && value.getAsDouble() == Math.rint(value.getAsDouble())) {
                    sums.addProperty(figure.getKey(), integer(sums, figure.getKey()) + value.getAsInt());
                }
            }
        }
        return sums;
    }

    /** The line with the highest figure, the first of equal ones; null for none. */
    private static JsonObject best(List<JsonObject> lines, String figure) {
        JsonObject best = null;
        for (JsonObject line : lines) {
            if (best == null || integer(line, figure) > integer(best, figure)) {
                best = line;
            }
        }
        return best;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject wrap = new JsonObject();
        wrap.add(name, value);
        return wrap;
    }

    private static JsonObject figures(String name, int value) {
        JsonObject figures = new JsonObject();
        figures.addProperty(name, value);
        return figures;
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static int integer(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : 0;
    }

    private static JsonObject object(JsonObject object, String name) {
        return name != null && object.has(name) && object.get(name).isJsonObject() ? object.getAsJsonObject(name) : new JsonObject();
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonArray() ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : array) {
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }

    private static List<String> strings(JsonArray array) {
        List<String> strings = new ArrayList<>();
        for (JsonElement element : array) {
            strings.add(element.getAsString());
        }
        return strings;
    }
}
