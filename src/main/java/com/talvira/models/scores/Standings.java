/*
 * Mutable win-loss-tie record with a getter and setter for each count. Every count starts at 0,
 * and no setter rejects negative values.
 */
package com.talvira.models.scores;

/**
 * A team's win-loss record, built by StandingsDeserializer.
 */
public class Standings {

    private int wins;
    private int losses;
    private int ties;

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getLosses() {
        return losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public int getTies() {
        return ties;
    }

    public void setTies(int ties) {
        this.ties = ties;
    }
}
