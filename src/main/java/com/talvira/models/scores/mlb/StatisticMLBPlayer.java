/*
 * Holds one player's line in a baseball stats table, with separate hitting and pitching counters,
 * and builds the display name for each table. Counters are stored as ints, but their getters
 * return them as strings ready for display. The static isHitter and isPitcher checks use position
 * and batting order to decide which table a player belongs in. The positions list and the inning
 * field shape the hitting-table name.
 */
package com.talvira.models.scores.mlb;

import android.text.TextUtils;

import com.talvira.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class StatisticMLBPlayer {

    private String sdid;

    private int hitterAB;
    private int hitterR;
    private int hitterH;
    private int hitterRBI;
    private int hitterHR;
    private int hitterSB;


    private String firstName = "";
    private String lastName = "";

    private int order; //0 if pitcher

    private int inning = 0; //0 if started

    /**
     * This list has no setter, so callers fill it through getPositions, which returns the live
     * list.
     */
    private List<Integer> positions = new ArrayList<>(); // 1 is pitcher

    /**
     * Innings pitched is kept as text, unlike the other pitching counts, and defaults to "0".
     */
    private String pitcherIP = "0";
    private int pitcherH;
    private int pitcherR;
    private int pitcherER;
    private int pitcherBB;
    private int pitcherK;


    /**
     * Builds the hitting-table name: an indent of four spaces for substitutes, then first and last
     * name, then the position labels in brackets, joined by a comma and a space. For example, a
     * player with inning 6 and two positions gets the indent and two labels. An empty positions
     * list yields the name followed by "()".
     */
    public String getExtendedNameForHitting() {
        StringBuffer sb = new StringBuffer();

        if (isSubstitute()) {
            sb.append("    ");
        }

        sb.append(firstName + " " + lastName);
        sb.append(" (");

        List<String> positionsString = new ArrayList<>();
        for (int pos : positions) {

            // Each position number is looked up in GameUtils.baseLabels, so the order of the
            // positions list sets the order of the labels.
            positionsString.add(GameUtils.baseLabels.get(pos));
        }

        sb.append(TextUtils.join(", ", positionsString));

        sb.append(")");

        return sb.toString();
    }

    /**
     * Pitching-table names carry no indent and no positions.
     */
    public String getExtendedNameForPitching() {

        StringBuffer sb = new StringBuffer();

        sb.append(firstName + " " + lastName);

        return sb.toString();
    }

    /**
     * Only inning 0 counts as a starter, and any other value, including a negative one, marks a
     * substitute.
     */
    public boolean isSubstitute() {
        return inning != 0;
    }

    public String getPitcherBB() {
        return "" + pitcherBB;
    }

    public void setPitcherBB(int pitcherBB) {
        this.pitcherBB = pitcherBB;
    }

    public String getPitcherK() {
        return "" + pitcherK;
    }

    public void setPitcherK(int pitcherK) {
        this.pitcherK = pitcherK;
    }

    public String getHitterH() {
        return "" + hitterH;
    }

    public void setHitterH(int hitterH) {
        this.hitterH = hitterH;
    }

    public String getHitterRBI() {
        return "" + hitterRBI;
    }

    public void setHitterRBI(int hitterRBI) {
        this.hitterRBI = hitterRBI;
    }

    public String getHitterSB() {
        return "" + hitterSB;
    }

    public void setHitterSB(int hitterSB) {
        this.hitterSB = hitterSB;
    }

    public String getPitcherIP() {
        return "" + pitcherIP;
    }

    public void setPitcherIP(String pitcherIP) {
        this.pitcherIP = pitcherIP;
    }

    public String getPitcherH() {
        return "" + pitcherH;
    }

    public void setPitcherH(int pitcherH) {
        this.pitcherH = pitcherH;
    }

    public String getPitcherR() {
        return "" + pitcherR;
    }

    public void setPitcherR(int pitcherR) {
        this.pitcherR = pitcherR;
    }

    public String getPitcherER() {
        return "" + pitcherER;
    }

    public void setPitcherER(int pitcherER) {
        this.pitcherER = pitcherER;
    }

    public String getSdid() {
        return sdid;
    }

    public void setSdid(String sdid) {
        this.sdid = sdid;
    }

    public int getInning() {
        return inning;
    }

    public void setInning(int inning) {
        this.inning = inning;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    public List<Integer> getPositions() {
        return positions;
    }

    public String getHitterAB() {
        return "" + hitterAB;
    }

    public void setHitterAB(int hitterAB) {
        this.hitterAB = hitterAB;
    }

    public String getHitterR() {
        return "" + hitterR;
    }

    public void setHitterR(int hitterR) {
        this.hitterR = hitterR;
    }

    public String getHitterHR() {
        return "" + hitterHR;
    }

    public void setHitterHR(int hitterHR) {
        this.hitterHR = hitterHR;
    }


    /**
     * A batting order from 1 to 9, or any position above 1, makes a hitter. For example, order 0
     * with position 1 gives false here but true in isPitcher. Order 5 with position 1 gives true
     * in both, so a player can pass both checks.
     */
    public static boolean isHitter(int position, int order) {

        return (order >= 1 && order <= 9) || position > 1;
    }

    public static boolean isPitcher(int position, int order) {
        return order == 0 || position == 1;
    }
}
