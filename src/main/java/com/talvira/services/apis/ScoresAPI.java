/*
 * Declares the Retrofit endpoints for game scores: daily game lists per league, a live hub
 * filtered by teams, and per-game box scores, play-by-play and statistics, all asking for JSON.
 * Several endpoints come as a pair sharing one name. One form blocks and returns the parsed body
 * on the calling thread. The other returns void and takes a Callback as its last parameter, which
 * receives either the result or a RetrofitError. Each {placeholder} in a path is filled from the
 * @Path argument of the same name, so the league string and the game sdid string together build
 * the URL.
 */
package com.talvira.services.apis;

import com.talvira.models.scores.ScoresGame;
import com.talvira.models.scores.basketball.BasketBallStatisticsResponse;
import com.talvira.models.scores.basketball.BoxscoreBasketBall;
import com.talvira.models.scores.basketball.pbp.PlayByPlayResponse;
import com.talvira.models.scores.football.BoxscoreFootball;
import com.talvira.models.scores.football.pbp.PlayByPlayFootballResponse;
import com.talvira.models.scores.football.statistics.FootballStatisticsResponse;
import com.talvira.models.scores.mlb.BoxscoreMLB;
import com.talvira.models.scores.mlb.PlayByPlayMLBResponse;
import com.talvira.models.scores.mlb.StatisticsMLBResponse;
import com.talvira.models.scores.nhl.BoxscoreNHL;
import com.talvira.models.scores.nhl.statistics.NHLStatisticsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ScoresAPI {
    String TAG = createTag();

    static String createTag() {
        return "ScoresAPI";
    }

    /**
     * Date parts are inserted as plain integers, so month 3 and day 7 give /3/7/ with no zero
     * padding; the game list arrives through the callback.
     */
    @GET("/{mLeague}/interval/{year}/{month}/{day}/?format=json")
    void games_by_league(@Path("mLeague") String league, @Path("year") int year, @Path("month") int month, @Path("day") int day, Callback<List<ScoresGame>> cb);

    /**
     * Blocking twin of the call above, returning the same game list directly instead of through a
     * callback.
     */
    @GET("/{mLeague}/interval/{year}/{month}/{day}/?format=json")
    ArrayList<ScoresGame> games_by_league(@Path("mLeague") String league, @Path("year") int year,
                                           @Path("month") int month, @Path("day") int day);
    /**
     * The teams argument becomes the teams query parameter, added after the fixed format=json
     * already written in the path.
     */
    @GET("/live-hub/?format=json")
    List<ScoresGame> live_hub(@Query("teams") String team_list);

    @GET("/live-hub/?format=json")
    void live_hub(@Query("teams") String team_list, Callback<List<ScoresGame>> callback);


    /**
     * The league is a path argument here, so the basketball box score model is used for whatever
     * league the caller names.
     */
    @GET("/{mLeague}/game/{sdid}/boxscore?format=json")
    BoxscoreBasketBall boxscore_basketball(@Path("mLeague") String league, @Path("sdid") String sdid);

    @GET("/{mLeague}/game/{sdid}/boxscore?format=json")
    void boxscore_basketball(@Path("mLeague") String league, @Path("sdid") String sdid, Callback<BoxscoreBasketBall> callback);

    @GET("/{mLeague}/game/{sdid}/statistics?format=json")
    void basketball_statistics(@Path("mLeague") String league, @Path("sdid") String sdid, Callback<BasketBallStatisticsResponse> callback);

    @GET("/{mLeague}/game/{sdid}/play_by_play?format=json")
    void nhl_pbp(@Path("mLeague") String league, @Path("sdid") String sdid, Callback<PlayByPlayResponse> callback);

    /**
     * This and the NHL and MLB endpoints below fix the league in the path and take only the game
     * sdid.
     */
    @GET("/nhl/game/{sdid}/statistics?format=json")
    void nhl_statistics(@Path("sdid") String sdid, Callback<NHLStatisticsResponse> callback);

    @GET("/mlb/game/{sdid}/boxscore?format=json")
    BoxscoreMLB boxscore_mlb(@Path("sdid") String sdid);

    @GET("/mlb/game/{sdid}/boxscore?format=json")
    void boxscore_mlb(@Path("sdid") String sdid, Callback<BoxscoreMLB> callback);

    @GET("/mlb/game/{sdid}/play_by_play?format=json")
    void mlb_pbp(@Path("sdid") String sdid, Callback<PlayByPlayMLBResponse> callback);

    @GET("/mlb/game/{sdid}/statistics?format=json")
    void mlb_statistics(@Path("sdid") String sdid, Callback<StatisticsMLBResponse> callback);

    @GET("/nhl/game/{sdid}/boxscore?format=json")
    BoxscoreNHL boxscore_nhl(@Path("sdid") String sdid);

    @GET("/nhl/game/{sdid}/boxscore?format=json")
    void boxscore_nhl(@Path("sdid") String sdid, Callback<BoxscoreNHL> callback);


    /**
     * Shares its URL pattern with boxscore_basketball; only the model the JSON is parsed into
     * differs, here BoxscoreFootball.
     */
    @GET("/{mLeague}/game/{sdid}/boxscore?format=json")
    BoxscoreFootball boxscore_league(@Path("mLeague") String league, @Path("sdid") String sdid);

    @GET("/{mLeague}/game/{sdid}/boxscore?format=json")
    void boxscore_league(@Path("mLeague") String league, @Path("sdid") String sdid, Callback<BoxscoreFootball> callback);


    @GET("/{mLeague}/game/{sdid}/play_by_play?format=json")
    void football_pbp(@Path("mLeague") String league, @Path("sdid") String sdid, Callback<PlayByPlayFootballResponse> callback);

    @GET("/{mLeague}/game/{sdid}/statistics?format=json")
    void football_statistics(@Path("mLeague") String league, @Path("sdid") String sdid, Callback<FootballStatisticsResponse> callback);


    /**
     * Game detail arrives as a list of ScoresGame even though only one sdid is requested.
     */
    @GET("/{mLeague}/game/{sdid}/?format=json")
    void game_detail(@Path("mLeague") String league, @Path("sdid") String sdid, Callback<List<ScoresGame>> callback);
}
