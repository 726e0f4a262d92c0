package com.talvira.models.scores.mlb;

/**
 * A pitcher credited with a decision, with his season record. Only the counts that belong to the
 * decision are filled: win and loss for W/L, save for SV, hold for H, blown_save for BS.
 */
public class BoxscorePitchingMLB {

    private String id;
    private String last_name;
    private int win;
    private int loss;
    private int save;
    private int hold;
    private int blown_save;

    public String getId() {
        return id;
    }

    public String getLast_name() {
        return last_name;
    }

    public int getWin() {
        return win;
    }

    public int getLoss() {
        return loss;
    }

    public int getSave() {
        return save;
    }

    public int getHold() {
        return hold;
    }

    public int getBlown_save() {
        return blown_save;
    }
}
