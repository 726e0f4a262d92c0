package com.talvira.models.scores;

/**
 * One column of the points-per-period card: the period label, then the away and the home score.
 */
public class ScoresDetailPointHolder {

    private String firstLine;
    private String secondLine;
    private String thirdLine;

    public ScoresDetailPointHolder(String firstLine, String secondLine, String thirdLine) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public String getThirdLine() {
        return thirdLine;
    }
}
