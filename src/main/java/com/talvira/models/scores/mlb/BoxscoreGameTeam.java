/*
 * Holds one team's line in a game box score: hits, runs and errors as counters, a probable
 * pitcher, and a list of scoring entries.
 */
package com.talvira.models.scores.mlb;

import java.util.List;

public class BoxscoreGameTeam {

    /**
     * The three counters start at 0, and the pitcher and scoring list start as null, so a team
     * that is never filled reads as 0 runs, 0 hits and 0 errors with no pitcher.
     */
    private int hits;
    private int runs;
    private int errors;
    private BoxscoreGameMLBPitcher probable_pitcher;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<BoxscoreScoringMLB> scoring;

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getRuns() {
        return runs;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public int getErrors() {
        return errors;
    }

    public void setErrors(int errors) {
        this.errors = errors;
    }

    public BoxscoreGameMLBPitcher getProbable_pitcher() {
        return probable_pitcher;
    }

    public void setProbable_pitcher(BoxscoreGameMLBPitcher probable_pitcher) {
        this.probable_pitcher = probable_pitcher;
    }

    public List<BoxscoreScoringMLB> getScoring() {
        return scoring;
    }

    public void setScoring(List<BoxscoreScoringMLB> scoring) {
        this.scoring = scoring;
    }
}
