package com.talvira.models.explore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer of a poll. The JSON keys are id, value and score (the votes for this choice);
 * selected and the poll back-reference are kept by the app.
 */
public class PollChoice implements Parcelable {

    private int id;
    private String value;
    private int score;
    private boolean selected;
    private transient Poll poll;

    public PollChoice() {
    }

    protected PollChoice(Parcel in) {
        id = in.readInt();
        value = in.readString();
        score = in.readInt();
        selected = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    /**
     * This choice's share of the poll's votes, rounded to a whole percent; 0 while the poll has no
     * votes.
     */
    public int getPercentage() {
        if (poll.getScore() <= 0) {
            return 0;
        }
        return Math.round(score * 100f / poll.getScore());
    }

    /**
     * True when no other choice of the poll has more votes.
     */
    public boolean isWinner() {
        for (PollChoice other : poll.getChoiceList()) {
            if (other.getScore() > score) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(value);
        dest.writeInt(score);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PollChoice> CREATOR = new Creator<PollChoice>() {
        @Override
        public PollChoice createFromParcel(Parcel in) {
            return new PollChoice(in);
        }

        @Override
        public PollChoice[] newArray(int size) {
            return new PollChoice[size];
        }
    };
}
