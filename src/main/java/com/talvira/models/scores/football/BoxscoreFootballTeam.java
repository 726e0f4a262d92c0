/*
 * One team in a football boxscore: its leaders, a possession string and a list of scoring entries.
 */
package com.talvira.models.scores.football;

import java.util.List;

public class BoxscoreFootballTeam {
    private BoxscoreFootballLeaders leaders;
    /**
     * This field is package-private rather than private, so other classes in this package can read
     * or write it directly, bypassing the accessors.
     */
    String possession;
    private List<BoxscoreFootballScoring> scoring;

    public BoxscoreFootballLeaders getLeaders() {
        return leaders;
    }

    public void setLeaders(BoxscoreFootballLeaders leaders) {
        this.leaders = leaders;
    }

    public String getPossession() {
        return possession;
    }

    public void setPossession(String possession) {
        this.possession = possession;
    }

    public List<BoxscoreFootballScoring> getScoring() {
        return scoring;
    }

    public void setScoring(List<BoxscoreFootballScoring> scoring) {
        this.scoring = scoring;
    }
}
