/*
 * Groups football leaders into passing, rushing and receiving lists.
 */
package com.talvira.models.scores.football;

import java.util.ArrayList;
import java.util.List;

public class BoxscoreFootballLeaders {
    /**
     * Each list starts empty rather than null, so a fresh object can be iterated or appended to
     * without a check. A setter can still store null, which brings the null case back.
     */
    private List<BoxscoreFootballLeader> passing = new ArrayList<>();
    private List<BoxscoreFootballLeader> rushing = new ArrayList<>();
    private List<BoxscoreFootballLeader> receiving = new ArrayList<>();

    public List<BoxscoreFootballLeader> getPassing() {
        return passing;
    }

    public void setPassing(List<BoxscoreFootballLeader> passing) {
        this.passing = passing;
    }

    public List<BoxscoreFootballLeader> getRushing() {
        return rushing;
    }

    public void setRushing(List<BoxscoreFootballLeader> rushing) {
        this.rushing = rushing;
    }

    public List<BoxscoreFootballLeader> getReceiving() {
        return receiving;
    }

    public void setReceiving(List<BoxscoreFootballLeader> receiving) {
        this.receiving = receiving;
    }
}
