/*
 * Mutable line whose text fields stay null until set; starter is a primitive boolean, so a player
 * whose flag was never set reads as a non-starter.
 */
package com.talvira.models.scores.basketball.statistics;

/**
 * One player's line, built by BasketballStatisticsDeserializer. Counts are kept as strings.
 */
public class BasketballPlayer {

    private String name;
    /**
     * pts, ast and reb hold display text exactly as set; nothing here parses or checks them.
     */
    private String pts;
    private String ast;
    private String reb;
    private String to;
    private boolean starter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public String getAst() {
        return ast;
    }

    public void setAst(String ast) {
        this.ast = ast;
    }

    public String getReb() {
        return reb;
    }

    public void setReb(String reb) {
        this.reb = reb;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isStarter() {
        return starter;
    }

    public void setStarter(boolean starter) {
        this.starter = starter;
    }
}
