/*
 * Three independent lists with no setters; nothing ties their lengths or order together, so each
 * must be null-checked and read on its own.
 */
package com.talvira.models.scores.nhl;

import java.util.List;

/**
 * Leader lists per category, each null until parsed.
 */
public class BoxscoreNHLLeaders {

    private List<BoxscoreNHLLeader> points;
    private List<BoxscoreNHLLeader> goals;
    private List<BoxscoreNHLLeader> assists;

    public List<BoxscoreNHLLeader> getPoints() {
        return points;
    }

    public List<BoxscoreNHLLeader> getGoals() {
        return goals;
    }

    public List<BoxscoreNHLLeader> getAssists() {
        return assists;
    }
}
