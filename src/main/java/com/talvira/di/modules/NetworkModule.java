/*
 * Builds the networking stack in layers. An OkHttpClient with fixed timeouts and a Gson with
 * custom deserializers feed two Retrofit RestAdapters, one per endpoint, and each adapter then
 * yields its API interface. Endpoints come from system properties with built-in defaults. Named
 * qualifiers keep the two String endpoints and the two RestAdapters apart, since each of those
 * types appears twice. The Factory classes in this package call these methods and pass in the
 * results of the lower layers.
 */
package com.talvira.di.modules;

import android.util.Base64;

import com.talvira.parsing.BasketballStatisticsDeserializer;
import com.talvira.parsing.DateDeserializer;
import com.talvira.parsing.FootballStatisticsDeserializer;
import com.talvira.parsing.LastEventDeserializer;
import com.talvira.parsing.MLBStatisticsDeserializer;
import com.talvira.parsing.MlbPlayByPlayDeserializer;
import com.talvira.parsing.NHLLastEventDeserializer;
import com.talvira.parsing.NHLTeamStatisticsDeserializer;
import com.talvira.parsing.StandingsDeserializer;
import com.talvira.parsing.UserNotificationDetailDeserializer;
import com.talvira.parsing.VenueDeserializer;
import com.talvira.models.explore.UserNotificationDetail;
import com.talvira.models.scores.LastEvent;
import com.talvira.models.scores.Standings;
import com.talvira.models.scores.Venue;
import com.talvira.models.scores.basketball.statistics.BasketBallTeamStatistics;
import com.talvira.models.scores.football.statistics.FootballTeamStatistics;
import com.talvira.models.scores.mlb.PlayByPlayMLBResponse;
import com.talvira.models.scores.mlb.StatisticsMLBResponse;
import com.talvira.models.scores.nhl.NHLAndBasketballLastEvent;
import com.talvira.models.scores.nhl.statistics.NHLTeamStatistics;
import com.talvira.services.apis.DjangoApi;
import com.talvira.services.apis.ScoresAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Provides the HTTP client, the Gson instance, the REST adapters and the API services.
 */
public class NetworkModule {

    /**
     * Constructs an object to send all of our http requests for example.
     */
    @Named("non_cached_ok_http_client")
    @Singleton
    public OkHttpClient provideNonCachedOkHttpClient() {
        // Connecting and writing give up after 10 seconds and reading after 30, so a slow response
        // body gets three times as long as opening the connection.
        OkHttpClient http_client = new OkHttpClient();
        http_client.setConnectTimeout(10, TimeUnit.SECONDS);
        http_client.setWriteTimeout(10, TimeUnit.SECONDS);
        http_client.setReadTimeout(30, TimeUnit.SECONDS);
        return http_client;
    }

    /**
     * Constructs an object to parse all of the responses for example.
     */
    @Singleton
    public Gson provideGson() {
        // Each registerTypeAdapter call binds a deserializer to one exact class, and Gson does not
        // apply it to subclasses, so every model type that needs custom parsing needs its own line
        // here.
        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        builder.registerTypeAdapter(Venue.class, new VenueDeserializer());

        builder.registerTypeAdapter(LastEvent.class, new LastEventDeserializer());
        // NHLAndBasketballLastEvent gets its own deserializer, separate from the one registered
        // for LastEvent.
        builder.registerTypeAdapter(NHLAndBasketballLastEvent.class, new NHLLastEventDeserializer());

        builder.registerTypeAdapter(FootballTeamStatistics.class, new FootballStatisticsDeserializer());
        builder.registerTypeAdapter(BasketBallTeamStatistics.class, new BasketballStatisticsDeserializer());
        builder.registerTypeAdapter(NHLTeamStatistics.class, new NHLTeamStatisticsDeserializer());
        builder.registerTypeAdapter(UserNotificationDetail.class, new UserNotificationDetailDeserializer());
        builder.registerTypeAdapter(Standings.class, new StandingsDeserializer());

        builder.registerTypeAdapter(PlayByPlayMLBResponse.class, new MlbPlayByPlayDeserializer());
        builder.registerTypeAdapter(StatisticsMLBResponse.class, new MLBStatisticsDeserializer());

        // The resulting Gson feeds both rest adapters, so these deserializers apply to scores
        // responses and Django responses alike.
        return builder.create();
    }

    @Named("scores_api_rest_adapter")
    @Singleton
    public RestAdapter provideScoresApiRestAdapter(@Named("scores_api") String endpoint, @Named("non_cached_ok_http_client") OkHttpClient http_client, Gson gson){
        // With log level NONE, Retrofit logs nothing, and the AndroidLog tag only matters if the
        // level is raised. Requests go through the shared non-cached client, and bodies are
        // converted by the Gson above.
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(ScoresAPI.TAG))
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(http_client));

        return builder.build();
    }

    @Named("django_api_rest_adapter")
    @Singleton
    public RestAdapter provideDjangoApiRestAdapter(@Named("django_api") String endpoint, @Named("non_cached_ok_http_client") OkHttpClient http_client, Gson gson){
        // Set up like the scores adapter but tagged with DjangoApi.TAG; unlike the scores adapter,
        // it may also get the authenticating interceptor below.
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(DjangoApi.TAG))
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(http_client));

        // The credentials are joined as user:password once. The interceptor captures the final
        // string and encodes it again on every request.
        String username = "YOUR_USERNAME", password = "YOUR_PASSWORD";
        final String usernameAndPassword = username + ":" + password;

        // Development endpoints require basic authentication
        if (endpoint.contains("development")) {
            // Only endpoints whose URL contains "development" get this interceptor. The built-in
            // Django default lacks that word, so with it no Authorization or Accept header is
            // added.
            builder.setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade facade) {
                    // NO_WRAP keeps the Base64 output on one line, because a header value cannot
                    // contain line breaks; getBytes() uses the platform default charset.
                    facade.addHeader("Authorization", "Basic "+ Base64.encodeToString(usernameAndPassword.getBytes(), Base64.NO_WRAP));
                    facade.addHeader("Accept", "application/json");
                }
            });
        }
        return builder.build();
    }

    @Singleton
    public ScoresAPI provideScoresApi(@Named("scores_api_rest_adapter") RestAdapter rest_adapter){
        // Retrofit creates a runtime implementation of ScoresAPI, whose calls use the scores
        // adapter's endpoint, client and converter.
        return rest_adapter.create(ScoresAPI.class);
    }

    @Singleton
    public DjangoApi provideDjangoApi(@Named("django_api_rest_adapter") RestAdapter rest_adapter) {
        // Requires the Django-named adapter, so the DjangoApi built here also gets that adapter's
        // development-only auth headers.
        return rest_adapter.create(DjangoApi.class);
    }

    /**
     * Constructs a URL to send all the requests to.
     */
    @Named("scores_api") @Singleton
    public String provideScoresApiEndpoint(){
        // A talvira.scores_api system property, if set before this runs, replaces the default URL;
        // the value is used unchanged as the Retrofit endpoint.
        return System.getProperty("talvira.scores_api", "http://scores.hostname.example/v2");
    }



    /**
     * Constructs a URL to send all the requests to.
     */
    @Named("django_api") @Singleton
    public String provideDjangoApiEndpoint(){
        // Same lookup using the talvira.django_api property. Setting it to a URL containing
        // "development" turns on the basic-auth interceptor in provideDjangoApiRestAdapter.
        return System.getProperty("talvira.django_api", "https://www.hostname.example/api/v2");
    }
}
