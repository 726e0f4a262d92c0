/*
 * Carries a user's notification and in-app preferences as string values, each bound by Gson's
 * @SerializedName to a snake_case JSON key, plus an open map for extra keys. Plain getters and
 * setters read and write each field independently. Nothing validates or converts the strings, so
 * values pass through in whatever form they arrive.
 */
package com.talvira.models.onboarding;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Notifications {

    /**
     * The six followee_* keys come first, then the push_* keys. A Java field can be renamed freely
     * because the JSON key is fixed by its annotation.
     */
    @SerializedName("followee_reads")
    private String followeeReads;
    @SerializedName("followee_comments")
    private String followeeComments;
    @SerializedName("followee_shares")
    private String followeeShares;
    @SerializedName("followee_votes")
    private String followeeVotes;
    @SerializedName("followee_newteam")
    private String followeeNewteam;
    @SerializedName("followee_newuser")
    private String followeeNewuser;
    /**
     * Every push_* preference is a String like the followee ones, not a boolean, so callers
     * compare text values.
     */
    @SerializedName("push_daily")
    private String pushDaily;
    @SerializedName("push_breaking")
    private String pushBreaking;
    @SerializedName("push_viral")
    private String pushViral;

    /**
     * push_scores, push_friends_activity and article_view_in_app are declared apart from the other
     * keys, and some of their accessors come before the field declarations. Java allows this
     * because fields are in scope throughout the class.
     */
    @SerializedName("push_scores")
    private String pushScores;

    public String getArticleViewInApp() {
        return articleViewInApp;
    }

    public void setArticleViewInApp(String articleViewInApp) {
        this.articleViewInApp = articleViewInApp;
    }

    public void setPushFriendsActivity(String pushFriendsActivity) {
        this.pushFriendsActivity = pushFriendsActivity;
    }

    public String getPushFriendsActivity() {

        return pushFriendsActivity;
    }

    public String getPushScores() {
        return pushScores;
    }

    public void setPushScores(String pushScores) {
        this.pushScores = pushScores;
    }

    /**
     * Bound to push_friends_activity, and read and written through the accessors declared above
     * it.
     */
    @SerializedName("push_friends_activity")
    private String pushFriendsActivity;

    @SerializedName("article_view_in_app")
    private String articleViewInApp;

    /**
     * Catch-all for keys without a dedicated field. It starts empty and is created per instance,
     * so instances never share it.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The followeeReads
     */
    public String getFolloweeReads() {
        return followeeReads;
    }

    /**
     * @param followeeReads The followee_reads
     */
    public void setFolloweeReads(String followeeReads) {
        this.followeeReads = followeeReads;
    }

    /**
     * @return The followeeComments
     */
    public String getFolloweeComments() {
        return followeeComments;
    }

    /**
     * @param followeeComments The followee_comments
     */
    public void setFolloweeComments(String followeeComments) {
        this.followeeComments = followeeComments;
    }

    /**
     * @return The followeeShares
     */
    public String getFolloweeShares() {
        return followeeShares;
    }

    /**
     * @param followeeShares The followee_shares
     */
    public void setFolloweeShares(String followeeShares) {
        this.followeeShares = followeeShares;
    }

    /**
     * @return The followeeVotes
     */
    public String getFolloweeVotes() {
        return followeeVotes;
    }

    /**
     * @param followeeVotes The followee_votes
     */
    public void setFolloweeVotes(String followeeVotes) {
        this.followeeVotes = followeeVotes;
    }

    /**
     * @return The followeeNewteam
     */
    public String getFolloweeNewteam() {
        return followeeNewteam;
    }

    /**
     * @param followeeNewteam The followee_newteam
     */
    public void setFolloweeNewteam(String followeeNewteam) {
        this.followeeNewteam = followeeNewteam;
    }

    /**
     * @return The followeeNewuser
     */
    public String getFolloweeNewuser() {
        return followeeNewuser;
    }

    /**
     * @param followeeNewuser The followee_newuser
     */
    public void setFolloweeNewuser(String followeeNewuser) {
        this.followeeNewuser = followeeNewuser;
    }

    /**
     * @return The pushDaily
     */
    public String getPushDaily() {
        return pushDaily;
    }

    /**
     * @param pushDaily The push_daily
     */
    public void setPushDaily(String pushDaily) {
        this.pushDaily = pushDaily;
    }

    /**
     * @return The pushBreaking
     */
    public String getPushBreaking() {
        return pushBreaking;
    }

    /**
     * @param pushBreaking The push_breaking
     */
    public void setPushBreaking(String pushBreaking) {
        this.pushBreaking = pushBreaking;
    }

    /**
     * @return The pushViral
     */
    public String getPushViral() {
        return pushViral;
    }

    /**
     * @param pushViral The push_viral
     */
    public void setPushViral(String pushViral) {
        this.pushViral = pushViral;
    }

    /**
     * @return The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy, so a caller's changes go straight into this
        // object.
        return this.additionalProperties;
    }

    /**
     * @param name               The name
     * @param value The value
     */
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value, following HashMap.put. HashMap also
        // accepts a null name or a null value.
        this.additionalProperties.put(name, value);
    }

}
