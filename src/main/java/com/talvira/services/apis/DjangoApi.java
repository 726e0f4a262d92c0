/*
 * Several endpoints appear twice under one name, once blocking and once with a Callback, and Java
 * tells these overloads apart by their parameter lists. The blocking ones must not run on
 * Android's main thread, which throws NetworkOnMainThreadException for network access. A blocking
 * call reports a network failure or an error status by throwing RetrofitError, while the Callback
 * form hands the same error to failure.
 */
package com.talvira.services.apis;

import com.talvira.models.articlerecommendation.FriendsRecommendedArticleDataModel;
import com.talvira.models.articlerecommendation.MostRecommendedArticleDataModel;
import com.talvira.models.explore.Poll;
import com.talvira.models.explore.UserNotifications;
import com.talvira.models.explore.ViralStory;
import com.talvira.models.findusers.ContactFriendsToFollowModel;
import com.talvira.models.findusers.FacebookFriendsToFollowModel;
import com.talvira.models.findusers.FriendsToFollowModel;
import com.talvira.models.findusers.SearchUsersAndTeamsResponseModel;
import com.talvira.models.findusers.TeamFollowersModel;
import com.talvira.models.newsfeed.AppCTAModel;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.models.newsfeed.DjangoNewsFeedModel;
import com.talvira.models.onboarding.BasicResponseMessageModel;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.models.settings.ImageUploadResponse;
import com.talvira.models.users.UserActivityFeedModel;
import com.talvira.models.users.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * Retrofit interface for the app's main backend (users, feeds, explore, find people).
 * <p>
 * These paths are the app's own contract with the backend replacement in stubs/, under the base
 * endpoint NetworkModule sets. One scheme throughout: the signed-in user travels as the query
 * parameters user_id and api_token on every call that carries them (a null value is left out);
 * ids of the object acted on are path segments; other POST data is form-encoded. A POST with no
 * data takes an empty body (the callers' "" argument), since a POST must have a body. Methods
 * ending with a Callback run asynchronously; the others run on the calling thread and return the
 * parsed body, or the raw Response where the caller ignores it.
 */
public interface DjangoApi {

    /**
     * Interface fields are implicitly public static final; Retrofit builds calls only from the
     * methods, so this constant never reaches a request.
     */
    String TAG = "DjangoApi";

    // Sign-in and sign-up; each answers with the signed-in user's profile.

    @FormUrlEncoded
    @POST("/auth/login/email")
    void loginWithEmail(@Field("email") String email, @Field("password") String password,
                        Callback<UserProfile> callback);

    /**
     * The Facebook access token goes as the form field access_token; no password is sent.
     */
    @FormUrlEncoded
    @POST("/auth/login/facebook")
    void loginWithFB(@Field("access_token") String facebookAccessToken, Callback<UserProfile> callback);

    /**
     * Google sign-in sends the ID token, not an access token, as id_token.
     */
    @FormUrlEncoded
    @POST("/auth/login/google")
    void loginWithGoogle(@Field("id_token") String googleIdToken, Callback<UserProfile> callback);

    @FormUrlEncoded
    @POST("/auth/signup/email")
    void signUpWithEmail(@Field("firstname") String firstname, @Field("lastname") String lastname,
                         @Field("username") String username, @Field("email") String email,
                         @Field("password") String password, @Field("team_ids") List<String> teamIds,
                         Callback<UserProfile> callback);

    /**
     * Same fields as email sign-up, with the Facebook access token in place of the password.
     */
    @FormUrlEncoded
    @POST("/auth/signup/facebook")
    void signUpWithFB(@Field("firstname") String firstname, @Field("lastname") String lastname,
                      @Field("username") String username, @Field("email") String email,
                      @Field("access_token") String facebookAccessToken,
                      @Field("team_ids") List<String> teamIds, Callback<UserProfile> callback);

    /**
     * Sends only username, token and teams; unlike the other two sign-ups, no name or email fields
     * go up.
     */
    @FormUrlEncoded
    @POST("/auth/signup/google")
    void signUpWithGoogle(@Field("username") String username, @Field("id_token") String googleIdToken,
                          @Field("team_ids") List<String> teamIds, Callback<UserProfile> callback);

    /**
     * Answers true when the email is still free.
     */
    @GET("/auth/check/email")
    void isEmailAlreadyTaken(@Query("email") String email, Callback<BasicResponseMessageModel> callback);

    /**
     * Answers true when the username is still free.
     */
    @GET("/auth/check/username")
    void isUsernameAlreadyTaken(@Query("username") String username,
                                Callback<BasicResponseMessageModel> callback);

    // The signed-in user's own profile.

    @FormUrlEncoded
    @POST("/profile")
    void editUserProfile(@Field("firstname") String firstname, @Field("lastname") String lastname,
                         @Field("username") String username, @Query("user_id") String userId,
                         @Query("api_token") String apiToken, Callback<UserProfile> callback);

    @Multipart
    @POST("/profile/photo")
    void uploadPhoto(@Query("user_id") String userId, @Part("image") TypedFile image,
                     @Query("api_token") String apiToken, Callback<ImageUploadResponse> callback);

    /**
     * Sends the whole list as repeated team_ids fields; the callback gets the raw Response because
     * no body type is parsed.
     */
    @FormUrlEncoded
    @POST("/profile/teams")
    void editUserTeams(@Field("team_ids") List<String> teamIds, @Query("user_id") String userId,
                       @Query("api_token") String apiToken, Callback<Response> callback);

    /**
     * Each setting is 0 or 1; a null one is left unchanged.
     */
    @FormUrlEncoded
    @POST("/profile/notifications")
    void editUserNotificationsSettings(@Field("push_daily") Integer pushDaily,
                                       @Field("push_breaking") Integer pushBreaking,
                                       @Field("push_viral") Integer pushViral,
                                       @Field("push_scores") Integer pushScores,
                                       @Field("push_friends_activity") Integer pushFriendsActivity,
                                       @Field("article_view_in_app") Integer articleViewInApp,
                                       @Query("user_id") String userId,
                                       @Query("api_token") String apiToken,
                                       Callback<Response> callback);

    /**
     * Blocking overload with four of the six settings: push_scores and push_friends_activity are
     * never sent, so they fare like null ones above. Java tells it from the async form by its
     * shorter parameter list.
     */
    @FormUrlEncoded
    @POST("/profile/notifications")
    Response editUserNotificationsSettings(@Field("push_daily") Integer pushDaily,
                                           @Field("push_breaking") Integer pushBreaking,
                                           @Field("push_viral") Integer pushViral,
                                           @Field("article_view_in_app") Integer articleViewInApp,
                                           @Query("user_id") String userId,
                                           @Query("api_token") String apiToken);

    // Users.

    /**
     * Answers {"user": {...}}, the same body as the signed-in form below.
     */
    @GET("/users/{id}")
    void loadUserInfo(@Path("id") String id, Callback<UserInfoModel> callback);

    /**
     * Blocking form that parses into UserProfile; with user_id and api_token both null, it sends
     * the same request as the callback form.
     */
    @GET("/users/{id}")
    UserProfile loadUserInfo(@Path("id") String id, @Query("user_id") String userId,
                             @Query("api_token") String apiToken);

    /**
     * First page: no page parameter is sent.
     */
    @GET("/users/{id}/activity")
    void loadUserActivityFeed(@Path("id") String id, Callback<UserActivityFeedModel> callback);

    /**
     * page goes as text; a null page leaves it out, and the request then equals
     * loadUserActivityFeed's.
     */
    @GET("/users/{id}/activity")
    void loadMoreUserActivityFeed(@Path("id") String id, @Query("page") String page,
                                  Callback<UserActivityFeedModel> callback);

    /**
     * Returns the raw Response for its status; a failed request throws RetrofitError instead of
     * returning.
     */
    @POST("/users/{id}/follow")
    Response followUser(@Path("id") String id, @Query("user_id") String userId,
                        @Query("api_token") String apiToken, @Body String emptyBody);

    /**
     * Async twin; the same failure reaches Callback.failure instead of being thrown.
     */
    @POST("/users/{id}/follow")
    void followUser(@Path("id") String id, @Query("user_id") String userId,
                    @Query("api_token") String apiToken, @Body String emptyBody,
                    Callback<Response> callback);

    /**
     * Blocking, so it must run off the main thread like the other Response-returning calls.
     */
    @POST("/users/{id}/unfollow")
    Response unfollowUser(@Path("id") String id, @Query("user_id") String userId,
                          @Query("api_token") String apiToken, @Body String emptyBody);

    /**
     * Async form of unfollowUser; the same four values, then the callback.
     */
    @POST("/users/{id}/unfollow")
    void unfollowUser(@Path("id") String id, @Query("user_id") String userId,
                      @Query("api_token") String apiToken, @Body String emptyBody,
                      Callback<Response> callback);

    // Teams.

    @POST("/teams/{id}/follow")
    Response followTeam(@Path("id") String teamId, @Query("user_id") String userId,
                        @Query("api_token") String apiToken, @Body String emptyBody);

    /**
     * Mirror of followTeam, with the same parameters and the same empty-body rule.
     */
    @POST("/teams/{id}/unfollow")
    Response unfollowTeam(@Path("id") String teamId, @Query("user_id") String userId,
                          @Query("api_token") String apiToken, @Body String emptyBody);

    /**
     * The team id comes last here though it fills the path segment; Retrofit binds each argument
     * by its annotation, not by position.
     */
    @GET("/teams/{id}/followers")
    TeamFollowersModel fetchTeamFollowers(@Query("user_id") String userId,
                                          @Query("api_token") String apiToken,
                                          @Path("id") String teamId);

    /**
     * The team page's articles; teamId may also be a league page id (206 to 210) or 211 for the
     * top headlines.
     */
    @GET("/teams/{id}/news")
    void getTeamArticles(@Path("id") String teamId, Callback<DjangoNewsFeedModel> callback);

    // Find people.

    /**
     * Both filters are optional.
     */
    @GET("/friends/recommended")
    FriendsToFollowModel fetchRecommendedUsers(@Query("user_id") String userId,
                                               @Query("api_token") String apiToken,
                                               @Query("team_id") String teamId,
                                               @Query("fb_token") String facebookAccessToken);

    /**
     * Identity and the Facebook access token all go as query parameters, so the token appears in
     * the request URL.
     */
    @GET("/friends/facebook")
    FacebookFriendsToFollowModel fetchFacebookFriendsOnTalviRa(@Query("user_id") String userId,
                                                               @Query("api_token") String apiToken,
                                                               @Query("fb_token") String facebookAccessToken);

    /**
     * emails: the phone contacts' addresses, comma-separated.
     */
    @FormUrlEncoded
    @POST("/friends/contacts")
    ContactFriendsToFollowModel fetchContactsOnTalviRa(@Query("user_id") String userId,
                                                       @Query("api_token") String apiToken,
                                                       @Field("emails") String emails);

    /**
     * Follows several users in one request; each id becomes its own user_ids field, so ids 5 and 9
     * give user_ids=5&user_ids=9.
     */
    @FormUrlEncoded
    @POST("/friends/follow")
    Response followBulkUsers(@Query("user_id") String userId, @Query("api_token") String apiToken,
                             @Field("user_ids") List<String> userIds);

    /**
     * Sends no user identity, only q, which Retrofit URL-encodes; a null query leaves q out.
     */
    @GET("/search")
    SearchUsersAndTeamsResponseModel searchUsersAndTeams(@Query("q") String query);

    // News feed and articles. max_score pages on: the next page holds items scored at most that.

    @GET("/feed")
    DjangoNewsFeedModel loadUserFeed(@Query("user_id") String userId, @Query("api_token") String apiToken);

    /**
     * Next page of the user's feed; with maxScore null it sends the same request as loadUserFeed.
     */
    @GET("/feed")
    DjangoNewsFeedModel loadMoreUserFeed(@Query("user_id") String userId,
                                         @Query("api_token") String apiToken,
                                         @Query("max_score") String maxScore);

    /**
     * Sends no user identity, so any caller can load it.
     */
    @GET("/news/top")
    DjangoNewsFeedModel topNews();

    /**
     * Next page of top news, by the same max_score rule as the user feed.
     */
    @GET("/news/top")
    DjangoNewsFeedModel topNewsMore(@Query("max_score") String maxScore);

    /**
     * The body is a bare JSON array, parsed straight into a List.
     */
    @GET("/news/viral")
    List<ViralStory> viral();

    /**
     * Parameters come in the opposite order to the path; Retrofit fills {content_type} and {id} by
     * name and writes the long in decimal.
     */
    @GET("/articles/{content_type}/{id}")
    DjangoArticleData loadSingleArticle(@Path("id") long articleId,
                                        @Path("content_type") String contentType);

    /**
     * The id is a String here but a long in loadSingleArticle; both give the same path for one
     * article, since 42L and "42" each become 42.
     */
    @POST("/articles/{content_type}/{id}/read")
    Response markNewsArticleAsRead(@Path("content_type") String contentType,
                                   @Path("id") String articleId, @Body String emptyBody,
                                   @Query("user_id") String userId,
                                   @Query("api_token") String apiToken);

    /**
     * The article goes as form fields rather than path segments, unlike the read and load calls.
     */
    @FormUrlEncoded
    @POST("/articles/recommend")
    Response recommendArticle(@Query("user_id") String userId, @Query("api_token") String apiToken,
                              @Field("article_id") String articleId,
                              @Field("content_type") String contentType);

    /**
     * Takes the same two fields as recommendArticle, so one article is named the same way in both.
     */
    @FormUrlEncoded
    @POST("/articles/unrecommend")
    Response unrecommendArticle(@Query("user_id") String userId, @Query("api_token") String apiToken,
                                @Field("article_id") String articleId,
                                @Field("content_type") String contentType);

    /**
     * Sends no user identity; the body is a bare array.
     */
    @GET("/articles/recommended/most")
    ArrayList<MostRecommendedArticleDataModel> fetchMostRecommendedArticles();

    /**
     * Needs the signed-in user's identity, unlike the most-recommended list.
     */
    @GET("/articles/recommended/friends")
    ArrayList<FriendsRecommendedArticleDataModel> fetchFriendsRecommendedArticles(
            @Query("user_id") String userId, @Query("api_token") String apiToken);

    // Calls to action shown in the feed.

    @GET("/app_ctas")
    ArrayList<AppCTAModel> getAppCTAAuthenticated(@Query("user_id") String userId,
                                                  @Query("api_token") String apiToken);

    /**
     * Same path without user_id and api_token, for callers with no session.
     */
    @GET("/app_ctas")
    ArrayList<AppCTAModel> getAppCTAUnauthenticated();

    /**
     * Sends only the CTA id in the path and the empty body, with no user identity.
     */
    @POST("/app_ctas/{id}/click")
    Response appCtaButtonClicked(@Path("id") String ctaId, @Body String emptyBody);

    /**
     * Same shape as the click call, on the hide path.
     */
    @POST("/app_ctas/{id}/hide")
    Response appCtaButtonHidden(@Path("id") String ctaId, @Body String emptyBody);

    // Polls.

    @GET("/polls")
    List<Poll> polls();

    /**
     * Both ids are ints written in decimal; choice 3 goes as the form field choice_id=3.
     */
    @FormUrlEncoded
    @POST("/polls/{id}/vote")
    Response voteOnPollAuthenticated(@Path("id") int pollId, @Field("choice_id") int choiceId,
                                     @Query("user_id") String userId,
                                     @Query("api_token") String apiToken);

    /**
     * The same vote without identity, for a voter who is not signed in.
     */
    @FormUrlEncoded
    @POST("/polls/{id}/vote")
    Response voteOnPollNotAuthenticated(@Path("id") int pollId, @Field("choice_id") int choiceId);

    // Notifications.

    @GET("/notifications")
    UserNotifications loadUserNotifications(@Query("user_id") String userId,
                                            @Query("api_token") String apiToken);

    /**
     * Callback overload of the blocking call above; Java picks it by the extra Callback parameter.
     */
    @GET("/notifications")
    void loadUserNotifications(@Query("user_id") String userId, @Query("api_token") String apiToken,
                               Callback<UserNotifications> callback);

    /**
     * The notification id is a form field here, not a path segment as ids are elsewhere.
     */
    @FormUrlEncoded
    @POST("/notifications/read")
    void userNotificationRead(@Field("id") String notificationId, @Query("user_id") String userId,
                              @Query("api_token") String apiToken, Callback<Response> callback);

    /**
     * Has no form fields, so it takes the empty body like the other data-less POSTs.
     */
    @POST("/notifications/read_all")
    void userNotificationReadAll(@Query("user_id") String userId, @Query("api_token") String apiToken,
                                 @Body String emptyBody, Callback<Response> callback);
}
