/*
 * Keeps the signed-in user's session state and app preferences in one preference store named
 * "talviRaSettings", and keeps the full user profile as "user-profile.json" with an in-memory
 * copy. saveUserProfile is the login path: on a fresh login it wipes the store, copies identity,
 * token and notification fields out of the profile, persists the profile, then logs the push
 * session in and notifies AppDataManager. Profile readers go through getUserProfile, which tries
 * the memory cache before the file and caches what it reads. Team and follow edits change the
 * loaded profile and persist it through writeUserProfile, which posts a ProfileHolder event.
 * logout clears the store, the whole memory cache and the feed files, then posts LoggedOutEvent.
 */
package com.talvira.preferences;

import android.app.Activity;
import android.content.Context;

import com.talvira.bus.BusProvider;
import com.talvira.events.network.LoggedOutEvent;
import com.talvira.events.network.ProfileHolder;
import com.talvira.extras.TeamsChangedEvent;
import com.talvira.storage.FileStorage;
import com.talvira.storage.MemoryCache;
import com.talvira.util.Analytics;
import com.talvira.util.AppDataManager;
import com.talvira.util.AppUtils;
import com.talvira.util.WelmelioPushUtils;
import com.talvira.util.TeamUtils2;
import com.talvira.util.TeamUtils;
import com.talvira.models.explore.PollInteraction;
import com.talvira.models.onboarding.Follower;
import com.talvira.models.onboarding.Notifications;
import com.talvira.models.onboarding.Team;
import com.talvira.models.onboarding.UserProfile;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every method is static and takes the context it needs, so the instance made by the constructor
 * is not needed to call any of them.
 */
public final class SessionSettings {

    private Context appContext;

    public SessionSettings(Context context) {
        appContext = context;
    }


    /**
     * Cleared by clearSettings along with every other key, after which the getter falls back to
     * its default of true.
     */
    public static void setFirstTimeArticleRecommend(Context context, boolean flag) {
        PrefsHelper.putBoolean(context, "talviRaSettings", "is_first_time_article_recommend", flag);
    }

    /**
     * Reads true until something stores false, so a new install and a freshly cleared store both
     * report a first time.
     */
    public static boolean isFirstTimeArticleRecommend(Context context) {
        return PrefsHelper.getBoolean(context, "talviRaSettings", "is_first_time_article_recommend", true);
    }


    /**
     * A null context returns before anything is written. Otherwise skipped-login is reset first,
     * and because setSkippedLogin logs the push session out and in, every call here also restarts
     * that session.
     */
    private static void setUserLoggedIn(Context context, boolean userLoggedIn) {
        if (context == null) {
            return;
        }
        setSkippedLogin(context, false);
        PrefsHelper.putBoolean(context, "talviRaSettings", "is_user_logged_in", userLoggedIn);
    }

    /**
     * Uses the stored key when present. Otherwise it falls back to the profile from cache or file
     * and writes that name back, so later calls read the preference directly. It returns null only
     * when neither the key nor a profile exists.
     */
    public static String getFirstName(Context context) {
        if (context == null) {
            return null;
        }
        String firstName = PrefsHelper.getString(context, "talviRaSettings", "first_name", null);
        if (firstName != null) {
            return firstName;
        } else {
            UserProfile userProfile = getUserProfile(context);
            if (userProfile != null) {
                String userFirstname = userProfile.getUser().getFirstname();
                setFirstName(context, userFirstname);
                return userFirstname;
            }
        }


        return null;
    }

    /**
     * Used by {@link #saveUserProfile(Context, UserProfile)}
     *
     * @param context valid context
     * @param firstName user's first name
     */
    private static void setFirstName(Context context, String firstName) {
        PrefsHelper.putString(context, "talviRaSettings", "first_name", firstName);
    }

    /**
     * Uses the same lookup as getFirstName: stored key first, then the profile's last name, which
     * is written back to the store before it is returned.
     */
    public static String getLastName(Context context) {
        if (context == null) {
            return null;
        }
        String lastName = PrefsHelper.getString(context, "talviRaSettings", "last_name", null);
        if (lastName != null) {
            return lastName;
        } else {
            UserProfile userProfile = getUserProfile(context);
            if (userProfile != null) {
                String userLastname = userProfile.getUser().getLastname();
                setLastName(context, userLastname);
                return userLastname;
            }
        }
        return null;
    }

    /**
     * Used by {@link #saveUserProfile(Context, UserProfile)}
     *
     * @param context valid context
     * @param lastName user's last name
     */
    private static void setLastName(Context context, String lastName) {
        PrefsHelper.putString(context, "talviRaSettings", "last_name", lastName);
    }

    /**
     * Each half may trigger a profile read and a write-back through its getter.
     * TeamUtils.joinNames decides how a missing half is combined.
     */
    public static String getFullName(Context context) {
        if (context == null) {
            return null;
        }

        String firstName = getFirstName(context);
        String lastName = getLastName(context);

        return TeamUtils.joinNames(firstName, lastName);
    }

    /**
     * Written only by saveUserProfile. After logout it reads null again, because clearSettings
     * removes it with the rest of the store.
     */
    private static void setApiToken(Context context, String apiToken) {
        if (context == null) {
            return;
        }
        PrefsHelper.putString(context, "talviRaSettings", "user_api_token", apiToken);
    }

    /**
     * Unlike the name and email getters, this has no profile fallback: it returns null until
     * saveUserProfile has stored a token.
     */
    public static String getApiToken(Context context) {
        if (context == null) {
            return null;
        }
        return PrefsHelper.getString(context, "talviRaSettings", "user_api_token", null);
    }

    /**
     * The numeric profile id is kept as text; saveUserProfile turns id 42 into "42".
     */
    private static void setUserId(Context context, String userId) {
        if (context == null) {
            return;
        }
        PrefsHelper.putString(context, "talviRaSettings", "user_id", userId);
    }

    public static String getUserId(Context context) {
        if (context == null) {
            return null;
        }
        return PrefsHelper.getString(context, "talviRaSettings", "user_id", null);
    }

    /**
     * Uses the same lookup as the name getters: stored email first, then the profile's email,
     * which is written back to the store before it is returned.
     */
    public static String getEmail(Context context) {
        if (context == null) {
            return null;
        }

        String email = PrefsHelper.getString(context, "talviRaSettings", "user_email", null);
        if (email != null) {
            return email;
        } else {
            UserProfile userProfile = getUserProfile(context);
            if (userProfile != null) {
                String userEmail = userProfile.getUser().getEmail();
                setEmail(context, userEmail);
                return userEmail;
            }
        }

        return null;
    }


    private static void setEmail(Context context, String email) {
        PrefsHelper.putString(context, "talviRaSettings", "user_email", email);
    }

    /**
     * The username is never copied into the store, so each call reads it from the cached or file
     * profile, and it is null whenever no profile can be loaded.
     */
    public static String getUsername(Context context) {
        if (context == null) {
            return null;
        }

        UserProfile userProfile = getUserProfile(context);

        if (userProfile != null) {
            return userProfile.getUser().getUsername();
        }

        return null;
    }


    /**
     * Null context or null profile returns before any state changes. The first-login test must be
     * read before setUserLoggedIn below sets the flag to true.
     */
    public static void saveUserProfile(Context context, UserProfile profile) {
        if (context == null || profile == null) {
            return;
        }

        boolean isPrevLoggedIn = isUserLoggedIn(context);

        // clear data
        if (!isPrevLoggedIn) {
            // A first login starts from an empty store, so the previous user's or skipped
            // session's flags, poll votes, read articles and league choice are dropped. First-time
            // flags return to their default of true.
            clearSettings(context);
            WelmelioPushUtils.logoutWelmelio();
        }

        // This also sets skipped login to false, which logs the push session out and in once
        // before the loginWelmelio call at the end.
        setUserLoggedIn(context, true);
        setFirstName(context, profile.getUser().getFirstname());
        setLastName(context, profile.getUser().getLastname());
        setEmail(context, profile.getUser().getEmail());
        // Prefixing with an empty string converts the numeric id to its decimal text before
        // storing.
        setUserId(context, "" + profile.getUser().getId());
        setApiToken(context, profile.getUser().getApi_token());
        // This runs before writeUserProfile. If a notification field is not a whole number,
        // Integer.parseInt throws here: the fields above stay written, and the profile file, the
        // push login and the AppDataManager call below never run.
        applyNotificationSettings(context, profile.getUser().getNotifications());
        writeUserProfile(context, profile);

        // Team marking happens only on the transition from logged out to logged in, after the
        // profile that holds the teams has been written and cached.
        if (!isPrevLoggedIn) {
            TeamUtils2.getInstance(context).markMyTeams();
        }
        // The push session is logged in again here even though setUserLoggedIn already cycled it.
        // This second login runs after the user id and token are stored.
        WelmelioPushUtils.loginWelmelio(context);
        AppDataManager.onLogin(context);
    }

    /**
     * For a user who is already logged in, the clear step and team marking are skipped. The fields
     * are still overwritten and the push session is still restarted.
     */
    public static void updateUserProfile(Context context, UserProfile profile) {
        // same as the save operation
        saveUserProfile(context, profile);
    }

    /**
     * Defaults to false, so a cleared store or an install where no one has logged in reads as
     * logged out.
     */
    public static boolean isUserLoggedIn(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getBoolean(context, "talviRaSettings", "is_user_logged_in", false);
    }

    /**
     * Synchronized method for maintaining data consistency during concurrent/simultaneous
     * update/read operations
     * @param context valid context
     * @param profile user's profile
     */
    private static synchronized boolean writeUserProfile(Context context
            , UserProfile profile) {
        // The lock is the class itself and no other shown method takes it, so it only orders
        // concurrent writers. The cache is updated before the file write, so in-process readers
        // see the new profile even if the write fails. The returned value reflects only the file
        // write, and ProfileHolder is posted either way.
        if (context == null || profile == null) {
            return false;
        }
        cacheUserProfile(profile);
        boolean result = FileStorage.writeObject(context, profile, "user-profile.json");
        BusProvider.getBus().post(new ProfileHolder(profile));
        return result;
    }

    /**
     * Lookup order is the memory cache, then the JSON file; a profile read from the file is cached
     * so the next call skips disk. It returns null when both are empty, for example right after
     * logout cleared the cache and when no file exists.
     */
    public static UserProfile getUserProfile(Context context) {
        if (context == null) {
            return null;
        }
        UserProfile userProfile = getCachedProfile();

        if (userProfile != null) {
            return userProfile;
        }

        userProfile = FileStorage.readObject(context, "user-profile.json"
                , UserProfile.class);

        if (userProfile != null) {
            cacheUserProfile(userProfile);
        }

        return userProfile;
    }

    /**
     * A null profile is ignored, so the cache never holds null under this key. The old entry is
     * removed before the new one is put.
     */
    private static void cacheUserProfile(UserProfile profile) {
        if (profile == null) {
            return;
        }
        MemoryCache.getInstance().remove("user_profile");
        MemoryCache.getInstance().put("user_profile", profile);
    }

    /**
     * The cast assumes only cacheUserProfile writes the "user_profile" key. It returns null when
     * the key is absent, for example after MemoryCache.clear in logout.
     */
    private static UserProfile getCachedProfile() {
        return (UserProfile) MemoryCache.getInstance().get("user_profile");
    }

    /**
     * invoked when user logs out from the app
     */
    public static boolean logout(Activity activity) {
        // Returns false only for a null activity. Settings and the whole memory cache are cleared,
        // so isUserLoggedIn reads false afterwards. LoggedOutEvent is posted last, after every store
        // is cleared.
        if (activity == null) {
            return false;
        }
        // External sessions are ended first: the Facebook SDK login, the push session and
        // AppDataManager's logout hook. After that the local stores are wiped.
        LoginManager.getInstance().logOut();
        WelmelioPushUtils.logoutWelmelio();
        AppDataManager.onLogout(activity);

        clearSettings(activity);
        // This empties the entire memory cache, not only the profile entry, so any other cached
        // objects are dropped as well.
        MemoryCache.getInstance().clear();
        FileStorage.deleteFeedFiles(activity);
        Analytics.trackEvent(activity, "Settings Screen", "Logout");
        BusProvider.getBus().post(new LoggedOutEvent());
        return true;
    }

    /**
     * This removes every key in the store, not only session keys: notification switches, app-view
     * flags, poll votes, read articles, recommendations, the contacts cache and the first-time
     * flags all go back to their getters' defaults. No null check is made here, unlike most
     * setters.
     */
    public static void clearSettings(Context context) {
        PrefsHelper.clearPreferences(context, "talviRaSettings");
    }


    /**
     * Each notification field arrives as numeric text that is parsed and then mapped to a switch
     * through AppUtils.toBoolean. The article-view field instead goes, as a number, to
     * applyAppViewSetting.
     */
    public static void applyNotificationSettings(Context context, Notifications notifications) {
        if (context == null || notifications == null) {
            return;
        }
        applyAppViewSetting(context, Integer.parseInt(notifications.getArticleViewInApp()));
        setDailyPushSetting(context, AppUtils.toBoolean(Integer.parseInt(notifications.getPushDaily())));
        setBreakingNewsAlertSetting(context, AppUtils.toBoolean(Integer.parseInt(notifications.getPushBreaking())));
        setViralNewsAlertSetting(context, AppUtils.toBoolean(Integer.parseInt(notifications.getPushViral())));
        setScoresAlertSetting(context, AppUtils.toBoolean(Integer.parseInt(notifications.getPushScores())));
        setFriendsActivityAlertSetting(context, AppUtils.toBoolean(Integer.parseInt(notifications.getPushFriendsActivity())));
    }

    /**
     * Codes 1 and 2 both turn app view off and clear the tutorial flag, code 3 turns it on, and
     * any other code changes nothing. setUseAppView recomputes the article-view code before the
     * tutorial flag is cleared. With code 1 and an earlier tutorial flag of true, the stored code
     * becomes 2 and stays 2 until the next recompute.
     */
    private static void applyAppViewSetting(Context context, int articleViewInAppSetting) {
        if (articleViewInAppSetting == 1) {
            setUseAppView(context, false);
            setArticleTutorialShownSecondTime(context, false);
        } else if (articleViewInAppSetting == 2) {
            setUseAppView(context, false);
            setArticleTutorialShownSecondTime(context, false);
        } else if (articleViewInAppSetting == 3) {
            setUseAppView(context, true);
        }
    }

    /**
     * The value is stored as given with no range check; updateAppViewSetting only ever writes 0 to
     * 3.
     */
    public static void setAppViewForArticle(Context context, int appViewForArticle) {
        if (context == null) {
            return;
        }
        PrefsHelper.putInt(context, "talviRaSettings", "app_view_for_article_setting", appViewForArticle);
    }

    /**
     * @param context valid context
     * @return Value. default is zero
     */
    public static int getAppViewForArticle(Context context) {
        if (context == null) {
            return 0;
        }
        return PrefsHelper.getInt(context, "talviRaSettings", "app_view_for_article_setting", 0);
    }

    /**
     * Setters for the notification switches only store the value. Each getter defaults to false,
     * so every alert reads off until a profile's notifications are applied or the user sets one.
     */
    public static void setDailyPushSetting(Context context, boolean daily) {
        if (context == null) {
            return;
        }
        PrefsHelper.putBoolean(context, "talviRaSettings", "daily_push_setting", daily);
    }

    public static boolean isDailyPushSetting(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getBoolean(context, "talviRaSettings", "daily_push_setting", false);
    }


    /**
     * Written from the profile's scores field by applyNotificationSettings; the getter below
     * defaults to false.
     */
    public static void setScoresAlertSetting(Context context, boolean value) {
        if (context == null) {
            return;
        }
        PrefsHelper.putBoolean(context, "talviRaSettings", "scores_alert_setting", value);
    }

    public static boolean isScoresAlertSetting(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getBoolean(context, "talviRaSettings", "scores_alert_setting", false);
    }

    /**
     * Same storage pattern as the other alert switches, under the friends-activity key.
     */
    public static void setFriendsActivityAlertSetting(Context context, boolean value) {
        if (context == null) {
            return;
        }PrefsHelper.putBoolean(context, "talviRaSettings", "friends_activity_alert_setting", value);
    }

    public static boolean isFriendsActivityAlertSetting(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getBoolean(context, "talviRaSettings", "friends_activity_alert_setting", false);
    }

    /**
     * Written from the profile's viral field by applyNotificationSettings; the getter below
     * defaults to false.
     */
    public static void setViralNewsAlertSetting(Context context, boolean value) {
        if (context == null) {
            return;
        }
        PrefsHelper.putBoolean(context, "talviRaSettings", "viral_news_alert_setting", value);
    }

    public static boolean isViralNewsAlertSetting(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getBoolean(context, "talviRaSettings", "viral_news_alert_setting", false);
    }

    /**
     * Written from the profile's breaking field by applyNotificationSettings; the getter below
     * defaults to false.
     */
    public static void setBreakingNewsAlertSetting(Context context, boolean value) {
        if (context == null) {
            return;
        }
        PrefsHelper.putBoolean(context, "talviRaSettings", "breaking_news_alert_setting", value);
    }

    public static boolean isBreakingNewsAlertSetting(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getBoolean(context, "talviRaSettings", "breaking_news_alert_setting", false);
    }


    /**
     * Updates App view setting from the stored app view and tutorial flags.
     * @param context Valid context
     */
    public static void updateAppViewSetting(Context context) {
        if (context == null) {
            return;
        }
        // The checks run in order of precedence. App view on gives 3, whatever the tutorial flag.
        // Otherwise the tutorial flag gives 2. Otherwise a use_app_view key that is present but
        // false gives 1, and a key never written gives 0. For example, after setUseAppView(false)
        // with the tutorial flag unset, the code is 1.
        if (isUseAppView(context)) {
            setAppViewForArticle(context, 3);
        } else {
            if (isArticleTutorialShownSecondTime(context)) {
                setAppViewForArticle(context, 2);
            } else {
                if (hasUseAppViewSetting(context)) {
                    setAppViewForArticle(context, 1);
                } else {
                    setAppViewForArticle(context, 0);
                }
            }
        }
    }

    /**
     * The recompute must run after the put, because updateAppViewSetting reads the flag just
     * written.
     */
    public static void setUseAppView(Context context, boolean flag) {
        if (context == null) {
            return;
        }
        PrefsHelper.putBoolean(context, "talviRaSettings", "use_app_view", flag);
        updateAppViewSetting(context);
    }

    public static boolean isUseAppView(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getBoolean(context, "talviRaSettings", "use_app_view", false);
    }

    /**
     * This checks only whether the key exists, not its value. It is what lets updateAppViewSetting
     * tell an explicit false (code 1) from a choice never made (code 0), which isUseAppView cannot
     * do because it returns false for both.
     */
    public static boolean hasUseAppViewSetting(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.
                getPreferences(context, "talviRaSettings").contains("use_app_view");
    }

    /**
     * Unlike setUseAppView, this does not recompute the article-view code. The stored code catches
     * up only on the next updateAppViewSetting call.
     */
    public static void setArticleTutorialShownSecondTime(Context context, boolean value) {
        if (context == null) {
            return;
        }PrefsHelper.putBoolean(context, "talviRaSettings", "is_artical_tutorial_shown_second_time", value);
    }

    public static boolean isArticleTutorialShownSecondTime(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getBoolean(context, "talviRaSettings", "is_artical_tutorial_shown_second_time", false);
    }


    public static void setUserChosenLeague(Context context, String flag) {
        if (context == null) {
            return;
        }
        PrefsHelper.putString(context, "talviRaSettings", "user_chosen_league", flag);
    }

    /**
     * "mlb" is returned both for a null context and when no league has been stored.
     */
    public static String getUserChosenLeague(Context context) {
        if (context == null) {
            return "mlb";
        }
        return PrefsHelper.getString(context, "talviRaSettings", "user_chosen_league", "mlb");
    }

    /**
     *
     * @return Retrieves polls voted on;
     * Should not return null
     */
    public static List<PollInteraction> getPollsVotedOn(Context context) {
        // Polls are kept as one JSON array string. A missing key gives a new empty list, and
        // malformed JSON is caught and also gives an empty list. Callers get a list they can
        // modify.
        String votedOn = PrefsHelper.getString(context, "talviRaSettings", "polls_voted_on", null);
        if (votedOn == null) {
            return new ArrayList<>();
        }

        try {
            return new Gson().fromJson(votedOn, new TypeToken<ArrayList<PollInteraction>>() {
            }.getType());
        } catch (JsonSyntaxException exception) {
            return new ArrayList<>() ;
        }
    }

    /**
     * Read, append, write: no check for an existing entry on the same poll. Voting twice on poll 5
     * stores two entries, and getPollInteraction then returns the earlier one. If the stored JSON
     * was malformed, it is replaced by a list holding only this vote.
     */
    public static void addPollInteraction(Context context, Integer pollId, Integer choiceId) {
        List<PollInteraction> pollInteractions = getPollsVotedOn(context);

        PollInteraction pollInteraction = new PollInteraction();
        pollInteraction.setPoll(pollId);
        pollInteraction.setSelectedChoiceInt(choiceId);
        pollInteractions.add(pollInteraction);
        String pollInteractionsJson = new Gson().toJson(pollInteractions);
        PrefsHelper.putString(context, "talviRaSettings", "polls_voted_on", pollInteractionsJson);
    }

    public static PollInteraction getPollInteraction(Context context
            , int pollId) {
        if (context == null) {
            return null;
        }

        // This is a linear scan that returns the first entry whose poll matches, or null when none
        // does.
        List<PollInteraction> pollInteractions = getPollsVotedOn(context);
        for (PollInteraction pollInteraction : pollInteractions) {
            if (pollInteraction.getPoll() == pollId) {
                return pollInteraction;
            }
        }

        return null;
    }

    public static void markArticleRead(Context context, int articleId) {
        if (context == null) {
            return;
        }
        // Ids are kept as decimal strings, so article 17 is stored as "17". isArticleRead converts
        // its long argument the same way, so 17L matches that entry.
        Set<String> readArticles = PrefsHelper.getStringSet(context, "talviRaSettings", "read_articles_set");
        if (readArticles == null) {
            readArticles = new HashSet<>();
        }

        readArticles.add(""+articleId);
        // The key is first written as null and then as the updated set, so the store is given the
        // set under the key as a separate write.
        PrefsHelper.putStringSet(context, "talviRaSettings", "read_articles_set", null);
        PrefsHelper.putStringSet(context, "talviRaSettings", "read_articles_set", readArticles);
    }

    public static boolean isArticleRead(Context context, long articleId) {
        if (context == null) {
            return false;
        }
        Set<String> readArticles = PrefsHelper.getStringSet(context, "talviRaSettings", "read_articles_set");
        if (readArticles == null) {
            return false;
        }

        return readArticles.contains(""+articleId);
    }

    /**
     * Entries are timestamp strings in a set, so adding the same timestamp twice leaves a single
     * entry.
     */
    public static void addRecommendedArticle(Context context, String timeStamp) {
        if (context == null) {
            return;
        }
        Set<String> recommendedArticles = PrefsHelper.getStringSet(context, "talviRaSettings", "recommended_articles");
        if (recommendedArticles == null) {
            recommendedArticles = new HashSet<>();
        }

        recommendedArticles.add(timeStamp);
        PrefsHelper.putStringSet(context, "talviRaSettings", "recommended_articles", null);
        PrefsHelper.putStringSet(context, "talviRaSettings", "recommended_articles", recommendedArticles);
    }

    /**
     * Removing from a key that was never written stores an empty set.
     */
    public static void removeRecommendedArticle(Context context, String timeStamp) {
        if (context == null) {
            return;
        }
        Set<String> recommendedArticles = PrefsHelper.getStringSet(context, "talviRaSettings", "recommended_articles");
        if (recommendedArticles == null) {
            recommendedArticles = new HashSet<>();
        }

        recommendedArticles.remove(timeStamp);

        PrefsHelper.putStringSet(context, "talviRaSettings", "recommended_articles", null);
        PrefsHelper.putStringSet(context, "talviRaSettings", "recommended_articles", recommendedArticles);
    }

    /**
     * Returns false both when the set was never stored and when the timestamp is not in it.
     */
    public static boolean isRecommendedArticle(Context context, String timestamp) {
        if (context == null) {
            return false;
        }
        Set<String> recommendedArticles = PrefsHelper.getStringSet(context, "talviRaSettings", "recommended_articles");
        if (recommendedArticles == null) {
            return false;
        }

        return recommendedArticles.contains(timestamp);
    }

    /**
     * Here the stored set is copied into a new HashSet before adding, and the copy is written in a
     * single put. The key string, including its trailing space, must match the one used in
     * isClosedAppCta exactly.
     */
    public static void addClosedAppCta(Context context, String timestamp) {
        if (context == null) {
            return;
        }
        Set<String> closedAppCta = PrefsHelper.getStringSet(context, "talviRaSettings", "closed_app_cta ");
        if (closedAppCta == null) {
            closedAppCta = new HashSet<>();
        } else {
            closedAppCta = new HashSet<>(closedAppCta);
        }

        closedAppCta.add(timestamp);
        PrefsHelper.putStringSet(context, "talviRaSettings", "closed_app_cta ", closedAppCta);
    }

    public static boolean isClosedAppCta(Context context, String timestamp) {
        if (context == null) {
            return false;
        }
        Set<String> closedAppCta = PrefsHelper.getStringSet(context, "talviRaSettings", "closed_app_cta ");
        if (closedAppCta == null) {
            return false;
        }

        return closedAppCta.contains(timestamp);
    }

    /**
     * Every call restarts the push session, out and then in, even when the value is unchanged.
     * Since setUserLoggedIn calls this, saveUserProfile logs the push session in twice.
     */
    public static void setSkippedLogin(Context context, boolean isSkippedLogin) {
        if (context == null) {
            return;
        }
        PrefsHelper.putBoolean(context, "talviRaSettings", "is_skipped_login", isSkippedLogin);
        WelmelioPushUtils.logoutWelmelio();
        WelmelioPushUtils.loginWelmelio(context);
    }

    public static boolean isSkippedLogin(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getBoolean(context, "talviRaSettings", "is_skipped_login", false);
    }


    /**
     * The image URL is never copied into the store; it is read from the profile on each call.
     */
    public static String getProfileImageUrl(Context context) {
        if (context == null) {
            return null;
        }
        UserProfile userProfile = getUserProfile(context);
        if (userProfile != null) {
            return userProfile.getUser().getImageurl();
        }

        return null;
    }

    /**
     * Delegates by id, so a team object is matched to a stored team only through its id string.
     */
    public static void removeTeam(Context context, Team team) {
        if (context == null || team == null) {
            return;
        }
        removeTeamById(context, team.getId());
    }

    /**
     * Null or empty ids, a missing profile, a null or empty team list, or an id that is not found
     * all return without writing or posting anything.
     */
    public static void removeTeamById(Context context, String id) {
        if (context == null || id == null || id.length() == 0) {
            return;
        }

        UserProfile profile = getUserProfile(context);

        if (profile == null || profile.getUser() == null || profile.getUser().getTeams() == null
                || profile.getUser().getTeams().size() == 0) {
            return;
        }

        List<Team> teams = profile.getUser().getTeams();

        int index = indexOfTeam(teams, id);
        if (index == -1) {
            return;
        }
        // Edits the profile's own list in place and then persists it; ProfileHolder is posted by
        // writeUserProfile and TeamsChangedEvent after it.
        teams.remove(index);
        writeUserProfile(context, profile);
        BusProvider.getBus().post(new TeamsChangedEvent());

    }

    /**
     * Teams are added only to an existing profile with a user. A null list is replaced by a new
     * list holding this team, and an empty or non-empty list is appended to. For example, with
     * teams [A, B], adding B finds index 1 and changes nothing, while adding C appends it and then
     * writes and posts TeamsChangedEvent.
     */
    public static void addTeam(Context context, Team team) {
        if (context == null || team == null || team.getId() == null
                || team.getId().length() == 0) {
            return;
        }

        UserProfile profile = getUserProfile(context);
        boolean added = false;
        if (profile != null && profile.getUser() != null) {

            List<Team> teams = profile.getUser().getTeams();

            if (teams == null) {
                ArrayList<Team> newTeams = new ArrayList<>();
                newTeams.add(team);
                profile.getUser().setTeams(newTeams);
                added = true;
            } else if (teams.size() == 0) {
                teams.add(team);
                added = true;
            } else {
                int index = indexOfTeam(teams, team.getId());
                if (index == -1) {
                    teams.add(team);
                    added = true;
                }
            }
        }
        if (added) {
            writeUserProfile(context, profile);
            BusProvider.getBus().post(new TeamsChangedEvent());
        }
    }

    /**
     * Without a context, a profile or a team list, this reports false. Otherwise it is true when
     * any stored team has the same id.
     */
    public static boolean hasTeam(Context context, Team team) {
        if (context != null) {
            UserProfile profile = getUserProfile(context);
            if (profile != null && profile.getUser().getTeams() != null) {
               return indexOfTeam(profile.getUser().getTeams(), team.getId()) != -1;
            }
        }
        return false;
    }

    /**
     * A null or empty list is ignored, so this cannot clear teams. With no stored profile,
     * writeUserProfile returns false at its guard, yet TeamsChangedEvent is still posted.
     */
    public static void setTeams(Context context, ArrayList<Team> teams) {
        if (context == null || teams == null || teams.size() == 0) {
            return;
        }
        UserProfile profile = getUserProfile(context);
        if (profile != null && profile.getUser() != null) {
            profile.getUser().setTeams(teams);
        }
        writeUserProfile(context, profile);
        BusProvider.getBus().post(new TeamsChangedEvent());
    }

    /**
     * Compares ids with equals from index 0 and returns the first match, so the earliest of any
     * duplicate ids wins. It returns -1 when none match, which every caller tests for.
     */
    private static int indexOfTeam(List<Team> teams, String id) {
        int i = 0;
        for (i = 0; i < teams.size(); i++) {
            if (teams.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * -1 signals a null context only. A missing profile, user or team list gives 0, the same as an
     * empty list.
     */
    public static int getTeamCount(Context context) {
        if (context == null) {
            return -1;
        }
        UserProfile profile = getUserProfile(context);
        if (profile != null && profile.getUser() != null) {
            List<Team> teams = profile.getUser().getTeams();
            if (teams != null) {
                return teams.size();
            }
        }
        return 0;
    }

    /**
     * Returns whatever list the profile holds, not a copy made here, or a new empty list when
     * there is none. Callers always get a non-null list.
     */
    public static List<Team> getTeams(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }

        UserProfile profile = getUserProfile(context);

        if (profile != null && profile.getUser() != null) {
            List<Team> teams = profile.getUser().getTeams();
            if (teams != null) {
                return teams;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Builds a new list of names in the profile's team order; it is empty without a context,
     * profile or team list.
     */
    public static ArrayList<String> getTeamNames(Context context) {
        ArrayList<String> teamNames = new ArrayList<>();

        if (context == null) {
            return teamNames;
        }

        UserProfile userProfile = getUserProfile(context);

        if (userProfile != null && userProfile.getUser() != null) {
            List<Team> teams = userProfile.getUser().getTeams();

            if (teams == null) {
                return teamNames;
            }

            for (Team team : teams) {
                teamNames.add(team.getTeamName());
            }
        }

        return teamNames;
    }

    /**
     * Unlike getTeams, returns null, not an empty list, when no profile or team list exists.
     */
    public static List<Team> getTeamListOrNull(Context context) {
        if (context == null) {
            return null;
        }
        UserProfile profile = getUserProfile(context);

        // A profile whose user has no teams yields null here too, since the user's list is
        // returned as is.
        if (profile != null && profile.getUser() != null) {
            return profile.getUser().getTeams();
        }

        return null;
    }

    /**
     * Counts followees, not followers. It returns 0 when the context, profile, user or list is
     * missing.
     */
    public static int getFolloweeCount(Context context) {
        if (context == null) {
            return 0;
        }
        UserProfile profile = getUserProfile(context);
        if (profile != null) {
            if (profile.getUser() != null) {
                List<Follower> followers = profile.getUser().getFollowees();
                if (followers != null) {
                    return followers.size();
                }
            }
        }
        return 0;
    }

    /**
     * Counts followers and returns 0 when the context, profile, user or list is missing.
     */
    public static int getFollowerCount(Context context) {
        if (context == null) {
            return 0;
        }
        UserProfile profile = getUserProfile(context);
        if (profile != null) {
            if (profile.getUser() != null) {
                List<Follower> followers = profile.getUser().getFollowers();
                if (followers != null) {
                    return followers.size();
                }
            }
        }
        return 0;
    }

    /**
     * Depends only on the Facebook SDK's current access token, not on this store's logged-in flag.
     * The LoginManager.logOut call in logout ends that session.
     */
    public static boolean isFacebookLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    public static boolean isFacebookConnected() {
        return isFacebookLoggedIn();
    }

    /**
     * Null whenever the SDK holds no current access token; otherwise the token string of that
     * access token.
     */
    public static String getFacebookToken() {
        String token = null;
        if (isFacebookLoggedIn()) {
            token = AccessToken.getCurrentAccessToken().getToken();
        }
        return token;
    }

    /**
     * Like the other first-time flags, the getter defaults to true until false is stored or after
     * clearSettings.
     */
    public static void setFirstTimeFbConnect(Context context, boolean flag) {
        PrefsHelper.putBoolean(context, "talviRaSettings", "is_first_time_fb_connect", flag);
    }

    public static boolean isFirstTimeFbConnect(Context context) {
        return PrefsHelper.getBoolean(context, "talviRaSettings", "is_first_time_fb_connect", true);
    }

    /**
     * Read back by isFirstTimeContactsConnect, which defaults to true until false is stored or
     * after clearSettings.
     */
    public static void setFirstTimeContactsConnect(Context context, boolean flag) {
        PrefsHelper.putBoolean(context, "talviRaSettings", "is_first_time_contacts_connect", flag);
    }

    public static boolean isFirstTimeContactsConnect(Context context) {
        return PrefsHelper.getBoolean(context, "talviRaSettings", "is_first_time_contacts_connect", true);
    }

    public static boolean isFollowingUser(Context context, String specificId) {
        UserProfile profile = getUserProfile(context);
        return profile.isFollowingUserId(specificId);
    }

    /**
     * Each id is added to the loaded profile, which is then persisted once after the loop. Only
     * ProfileHolder is posted, not TeamsChangedEvent.
     */
    public static void followUsers(Context context, List<String> ids) {
        UserProfile profile = getUserProfile(context);
        for (String id : ids) {
            profile.addFollowedUser(id);
        }
        writeUserProfile(context, profile);
    }

    /**
     * Removes each id from the loaded profile and then persists it once, posting ProfileHolder
     * through writeUserProfile.
     */
    public static void unfollowUsers(Context context, List<String> ids) {
        UserProfile profile = getUserProfile(context);
        for (String id : ids) {
            profile.removeFollowedUser(id);
        }
        writeUserProfile(context, profile);
    }

    public static void setFindUsersLearnMoreDialogShown(Context context, boolean shown) {
        PrefsHelper.putBoolean(context, "talviRaSettings"
                , "is_find_users_learn_more_alert_dialog_already_shown", shown);
    }

    /**
     * Defaults to false, so the dialog counts as not yet shown until it is marked.
     */
    public static boolean isFindUsersLearnMoreDialogShown(Context context) {
        return PrefsHelper.getBoolean(context
                , "talviRaSettings"
                , "is_find_users_learn_more_alert_dialog_already_shown"
                , false);
    }

    /**
     * Storing the emails also stamps the refresh time with the current clock, which starts the
     * expiry window checked by getContactsEmailIds.
     */
    public static void setContactsEmailIds(Context context, String emails) {
        PrefsHelper.putString(context, "talviRaSettings"
                , "user_contacts_email_ids_comma_separated", emails);
        setLastContactsRefreshTime(context, System.currentTimeMillis());
    }

    public static String getContactsEmailIds(Context context) {
        String unfilteredEmails = PrefsHelper.getString(context, "talviRaSettings"
                , "user_contacts_email_ids_comma_separated", null);

        if (unfilteredEmails == null) {
            return null;
        }

        // stored emails expire 24 hours after the last refresh
        long lastRefresh = getLastContactsRefreshTime(context);
        // An expired value is reported as null but left in the store. If millisToHours gives 25,
        // null is returned; if it gives exactly 24, the string is still returned. When no refresh
        // time was ever stored, the getter's default of now gives a difference near zero, so the
        // value counts as fresh.
        if (AppUtils.millisToHours(System.currentTimeMillis() - lastRefresh) > 24) {
            return null;
        }

        return unfilteredEmails;
    }

    private static void setLastContactsRefreshTime(Context context, long refreshTime) {
        PrefsHelper.putLong(context
                , "talviRaSettings"
                , "last_user_contacts_emails_refresh_time"
                , refreshTime);
    }

    /**
     * When the key is absent this returns the current time, not 0, so a missing stamp never reads
     * as expired.
     */
    public static long getLastContactsRefreshTime(Context context) {
        return PrefsHelper.getLong(context
                , "talviRaSettings"
                , "last_user_contacts_emails_refresh_time"
                , System.currentTimeMillis());
    }

    /**
     * Copying into a HashSet drops duplicate ids and any order before storing.
     */
    public static void setFacebookFriends(Context context, List<String> fbFIds) {
        PrefsHelper.putStringSet(context, "talviRaSettings"
                , "user_fb_friends", new HashSet<>(fbFIds));
    }

    /**
     * Returns a new list in the stored set's iteration order, or an empty list when nothing was
     * stored.
     */
    public static ArrayList<String> getFacebookFriends(Context context) {
        Set<String> set = PrefsHelper.getStringSet(context, "talviRaSettings"
                , "user_fb_friends");
        if (set != null) {
            return new ArrayList<>(set);
        }
        return new ArrayList<>();
    }

}
