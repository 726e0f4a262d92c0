/*
 * Splits one inning's plays into its top half and its bottom half.
 */
package com.talvira.models.scores.mlb;

import java.util.ArrayList;
import java.util.List;

public class PlayByPlayInning {

    /**
     * Both lists start empty, so the getters return a non-null list unless a setter was given
     * null. Callers can append through the returned list.
     */
    List<PlayByPlayEventMLB> topEvents = new ArrayList<>();
    List<PlayByPlayEventMLB> bottomEvents = new ArrayList<>();

    public List<PlayByPlayEventMLB> getTopEvents() {
        return topEvents;
    }

    public void setTopEvents(List<PlayByPlayEventMLB> topEvents) {
        this.topEvents = topEvents;
    }

    public List<PlayByPlayEventMLB> getBottomEvents() {
        return bottomEvents;
    }

    public void setBottomEvents(List<PlayByPlayEventMLB> bottomEvents) {
        this.bottomEvents = bottomEvents;
    }
}
