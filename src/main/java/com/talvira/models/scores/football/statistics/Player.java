/*
 * Holds one football player's line for any statistics role: name, touchdowns and yards, plus
 * role-grouped fields, all as strings. Fields outside the group in use stay null unless set. Every
 * field is package-visible, so classes in this package can read or set them without the accessors.
 */
package com.talvira.models.scores.football.statistics;

public class Player {
    /**
     * name, td and yds sit outside the role groups and apply to a player in any list.
     */
    String name;
    String td;
    String yds;

    // Rushing Player
    String att;
    String fumb;
    String longe;
    String avg;

    // Passing and receiving player
    String interceptions;
    String comp;
    String rec;

    //  Defense Player
    String tackle;
    String sack;
    String forceFum;
    String fumRec;

    //punting player
    String punts;
    String returns;

    //kicking Player
    String made;
    String fg;
    String xp;

    /**
     * Accessors are plain reads and writes with no parsing or validation, so any string, including
     * null or empty, is stored and returned as given.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTd() {
        return td;
    }

    public void setTd(String td) {
        this.td = td;
    }

    public String getYds() {
        return yds;
    }

    public void setYds(String yds) {
        this.yds = yds;
    }

    public String getAtt() {
        return att;
    }

    public void setAtt(String att) {
        this.att = att;
    }

    public String getFumb() {
        return fumb;
    }

    public void setFumb(String fumb) {
        this.fumb = fumb;
    }

    public String getLonge() {
        return longe;
    }

    public void setLonge(String longe) {
        this.longe = longe;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getInterceptions() {
        return interceptions;
    }

    public void setInterceptions(String interceptions) {
        this.interceptions = interceptions;
    }

    public String getComp() {
        return comp;
    }

    public void setComp(String comp) {
        this.comp = comp;
    }

    public String getRec() {
        return rec;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public String getTackle() {
        return tackle;
    }

    public void setTackle(String tackle) {
        this.tackle = tackle;
    }

    public String getSack() {
        return sack;
    }

    public void setSack(String sack) {
        this.sack = sack;
    }

    public String getForceFum() {
        return forceFum;
    }

    public void setForceFum(String forceFum) {
        this.forceFum = forceFum;
    }

    public String getFumRec() {
        return fumRec;
    }

    public void setFumRec(String fumRec) {
        this.fumRec = fumRec;
    }

    public String getPunts() {
        return punts;
    }

    public void setPunts(String punts) {
        this.punts = punts;
    }

    public String getReturns() {
        return returns;
    }

    public void setReturns(String returns) {
        this.returns = returns;
    }

    public String getMade() {
        return made;
    }

    public void setMade(String made) {
        this.made = made;
    }

    public String getFg() {
        return fg;
    }

    public void setFg(String fg) {
        this.fg = fg;
    }

    public String getXp() {
        return xp;
    }

    public void setXp(String xp) {
        this.xp = xp;
    }
}
