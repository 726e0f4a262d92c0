/*
 * Describes the latest play in a baseball game: which bases hold runners, whether the play scored,
 * and text for the last play, the current batter and the last pitch. It extends the shared
 * LastEvent type, so it can stand wherever that type is expected, such as BoxscoreMLB's last
 * event.
 */
package com.talvira.models.scores.mlb;

import com.talvira.models.scores.LastEvent;

public class MLBLastEvent extends LastEvent {

    private boolean runner_1b;
    private boolean runner_2b;
    private boolean runner_3b;
    private boolean scoring_play;
    private String last_play;
    private String at_bat;
    private String last_pitch;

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

    public boolean isScoring_play() {
        return scoring_play;
    }

    public void setScoring_play(boolean scoring_play) {
        this.scoring_play = scoring_play;
    }

    public String getLast_play() {
        return last_play;
    }

    public void setLast_play(String last_play) {
        this.last_play = last_play;
    }

    /**
     * Null and empty text both fall back to "Not Available", so this getter and getLast_pitch
     * never return null or an empty string. getLast_play has no such fallback.
     */
    public String getAt_bat() {
        return at_bat != null && !at_bat.isEmpty() ? at_bat : "Not Available";
    }

    public void setAt_bat(String at_bat) {
        this.at_bat = at_bat;
    }

    public String getLast_pitch() {
        return last_pitch != null && !last_pitch.isEmpty() ? last_pitch : "Not Available";
    }

    public void setLast_pitch(String last_pitch) {
        this.last_pitch = last_pitch;
    }

    /**
     * This is the only declared constructor, so Java adds no implicit no-argument one and every
     * instance needs all seven values. The LastEvent part is built by that class's no-argument
     * constructor, which is called implicitly.
     */
    public MLBLastEvent(boolean runner_1b, boolean runner_2b, boolean runner_3b, boolean scoring_play, String last_play, String at_bat, String last_pitch) {
        this.runner_1b = runner_1b;
        this.runner_2b = runner_2b;
        this.runner_3b = runner_3b;
        this.scoring_play = scoring_play;
        this.last_play = last_play;
        this.at_bat = at_bat;
        this.last_pitch = last_pitch;
    }
}
