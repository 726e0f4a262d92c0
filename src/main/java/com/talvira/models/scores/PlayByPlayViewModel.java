/*
 * Mutable row model filled through setters and read through getters, one pair per field, with two
 * exceptions: sequence can be set but has no getter, and the substitution flag is set through
 * setIsSubstitution but read through isSubstitution. Fields that suit different leagues sit side
 * by side, such as quarter, topOrBottom and the three runner flags, and nothing here checks which
 * of them fit league.
 */
package com.talvira.models.scores;

/**
 * One play row as shown in the play-by-play and scoring-drive lists, filled from the league's own
 * play model. Title and summary may hold HTML.
 */
public class PlayByPlayViewModel {

    private String clock;
    private String league;
    /**
     * An int, so an unset quarter reads as 0; no range is enforced.
     */
    private int quarter;
    /**
     * Stored as given; no escaping or stripping happens here.
     */
    private String summary;
    private String title;
    private String topOrBottom;
    private boolean runner_1b;
    private boolean runner_2b;
    private boolean runner_3b;
    private boolean substitution;
    /**
     * Write-only here: there is no getter, so the value is stored but not read through this class.
     */
    private int sequence;

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public int getQuarter() {
        return quarter;
    }

    public void setQuarter(int quarter) {
        this.quarter = quarter;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopOrBottom() {
        return topOrBottom;
    }

    public void setTopOrBottom(String topOrBottom) {
        this.topOrBottom = topOrBottom;
    }

    public boolean isRunner_1b() {
        return runner_1b;
    }

    public void setRunner_1b(boolean runner_1b) {
        this.runner_1b = runner_1b;
    }

    public boolean isRunner_2b() {
        return runner_2b;
    }

    public void setRunner_2b(boolean runner_2b) {
        this.runner_2b = runner_2b;
    }

    public boolean isRunner_3b() {
        return runner_3b;
    }

    public void setRunner_3b(boolean runner_3b) {
        this.runner_3b = runner_3b;
    }

    public boolean isSubstitution() {
        return substitution;
    }

    /**
     * The setter's name does not match the getter isSubstitution, so bean-style tools that pair
     * isX with setX will not treat the two as one property.
     */
    public void setIsSubstitution(boolean substitution) {
        this.substitution = substitution;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
