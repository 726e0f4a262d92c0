/*
 * Groups the pitchers credited with a game's decisions. Win, loss and save each hold one pitcher,
 * while blown saves and holds are lists that can hold any number of pitchers.
 */
package com.talvira.models.scores.mlb;

import java.util.List;

public class BoxscorePitchingHolderMLB {

    /**
     * All five fields stay null until set, so callers must null-check a missing single decision as
     * well as an absent list.
     */
    private BoxscorePitchingMLB win;
    private BoxscorePitchingMLB loss;
    private BoxscorePitchingMLB save;
    private List<BoxscorePitchingMLB> blown_save;
    private List<BoxscorePitchingMLB> hold;

    public BoxscorePitchingMLB getWin() {
        return win;
    }

    public void setWin(BoxscorePitchingMLB win) {
        this.win = win;
    }

    public BoxscorePitchingMLB getLoss() {
        return loss;
    }

    public void setLoss(BoxscorePitchingMLB loss) {
        this.loss = loss;
    }

    public BoxscorePitchingMLB getSave() {
        return save;
    }

    public void setSave(BoxscorePitchingMLB save) {
        this.save = save;
    }

    public List<BoxscorePitchingMLB> getBlown_save() {
        return blown_save;
    }

    public void setBlown_save(List<BoxscorePitchingMLB> blown_save) {
        this.blown_save = blown_save;
    }

    public List<BoxscorePitchingMLB> getHold() {
        return hold;
    }

    public void setHold(List<BoxscorePitchingMLB> hold) {
        this.hold = hold;
    }
}
