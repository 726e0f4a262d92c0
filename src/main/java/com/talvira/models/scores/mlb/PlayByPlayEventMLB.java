/*
 * One play in a play-by-play list: base runners, a scoring flag, the half-inning and inning
 * number, plus text for the play, the batter and the pitch. All values are set once in the
 * constructor. With no setters, only code in the same package can change the package-private
 * fields.
 */
package com.talvira.models.scores.mlb;

public class PlayByPlayEventMLB {

    String last_play;
    boolean runner_1b;
    String at_bat;
    boolean scoring_play;
    boolean runner_2b;
    boolean runner_3b;
    String last_pitch;
    boolean isTop;
    int inning;

    /**
     * The parameter order (runner and scoring booleans, then isTop and inning, then the three
     * strings) differs from the field order, so callers must follow this signature.
     */
    public PlayByPlayEventMLB(boolean runner_1b, boolean runner_2b,
                              boolean runner_3b, boolean scoring_play, boolean isTop, int inning,
                              String last_play, String at_bat, String last_pitch){
        this.runner_1b=runner_1b;
        this.scoring_play=scoring_play;
        this.runner_3b=runner_3b;
        this.runner_2b=runner_2b;
        this.last_play=last_play;
        this.at_bat=at_bat;
        this.last_pitch=last_pitch;
        this.isTop = isTop;
        this.inning = inning;
    }


    public String getLast_play() {
        return last_play;
    }

    public boolean isRunner_1b() {
        return runner_1b;
    }

    /**
     * Unlike MLBLastEvent, these strings come back as stored and may be null or empty.
     */
    public String getAt_bat() {
        return at_bat;
    }

    public boolean isScoring_play() {
        return scoring_play;
    }

    public boolean isRunner_2b() {
        return runner_2b;
    }

    public boolean isRunner_3b() {
        return runner_3b;
    }

    public String getLast_pitch() {
        return last_pitch;
    }

    public boolean isTop() {
        return isTop;
    }

    public int getInning() {
        return inning;
    }

}
