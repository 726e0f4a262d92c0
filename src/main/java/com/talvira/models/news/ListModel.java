/*
 * Holds string values for one entry in a list, most of them reached through a getter and setter
 * pair that only reads or assigns the field. The fields have no access modifier, so code in the
 * same package can also read or write them directly, bypassing the accessors.
 */
package com.talvira.models.news;

public class ListModel {

    String id;
    /**
     * The capitalized field is reached through getTitle and setTitle; setTitle assigns it without
     * this because the parameter name differs in case.
     */
    String Title;
    String image;
    String link;
    /**
     * Every value is kept as a String, including those named like times and scores, so callers
     * must parse them themselves.
     */
    String infinite_scroll_base_time;
    String lowest_score;
    String team_image;
    String mascot;
    String chartsportlink;
    String lowestScrollbase;
    String rss_title;

    public String getRss_title() {
        return rss_title;
    }

    public void setRss_title(String rss_title) {
        this.rss_title = rss_title;
    }

    public String getInfinite_scroll_base_time() {
        return infinite_scroll_base_time;
    }

    public void setInfinite_scroll_base_time(String infinite_scroll_base_time) {
        this.infinite_scroll_base_time = infinite_scroll_base_time;
    }

    public String getLowest_score() {
        return lowest_score;
    }

    public void setLowest_score(String lowest_score) {
        this.lowest_score = lowest_score;
    }

    public String getTeam_image() {
        return team_image;
    }

    public void setTeam_image(String team_image) {
        this.team_image = team_image;
    }

    public String getMascot() {
        return mascot;
    }

    public void setMascot(String mascot) {
        this.mascot = mascot;
    }

    public String getChartsportlink() {
        return chartsportlink;
    }

    public void setChartsportlink(String chartsportlink) {
        this.chartsportlink = chartsportlink;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
