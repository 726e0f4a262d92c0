/*
 * One football leader line: jersey, name, yards and touchdowns. All are strings, so values are
 * kept exactly as given and must be parsed before any arithmetic.
 */
package com.talvira.models.scores.football;

public class BoxscoreFootballLeader {
    private String jersey;
    private String yds;
    private String td;
    private String name;

    public String getJersey() {
        return jersey;
    }

    public void setJersey(String jersey) {
        this.jersey = jersey;
    }

    public String getYds() {
        return yds;
    }

    public void setYds(String yds) {
        this.yds = yds;
    }

    public String getTd() {
        return td;
    }

    public void setTd(String td) {
        this.td = td;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
