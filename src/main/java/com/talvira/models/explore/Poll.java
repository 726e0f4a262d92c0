/*
 * Holds an Explore poll with its choices and the user's selection, and passes it between Android
 * components as a Parcel. Each PollChoice keeps a back-reference to its Poll, which choices do not
 * write themselves, so the Parcel constructor restores it after reading them. Selection lives on
 * the choices: setSelectedItem marks the choices whose id matches and clears the rest, and
 * getSelectedItem returns the first marked one.
 */
package com.talvira.models.explore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An Explore-tab poll. The JSON keys are the field names: score is the total number of votes,
 * teams the ids of the teams the poll is about. hasBeenVotedOn is kept by the app.
 */
public class Poll implements Parcelable {

    private int id;
    private String title;
    private String share_url;
    private int score;
    private List<Integer> teams = new ArrayList<>();
    private List<PollChoice> choiceList = new ArrayList<>();
    private boolean hasBeenVotedOn;

    public Poll() {
    }

    protected Poll(Parcel in) {
        id = in.readInt();
        title = in.readString();
        share_url = in.readString();
        score = in.readInt();
        // readList adds into the list it is given, so teams must be non-null and empty before the
        // call.
        teams = new ArrayList<>();
        in.readList(teams, Integer.class.getClassLoader());
        choiceList = in.createTypedArrayList(PollChoice.CREATOR);
        // Restores the back-reference that getPercentage and isWinner on each choice read. Without
        // it, those calls would meet a null poll.
        for (PollChoice choice : choiceList) {
            choice.setPoll(this);
        }
        hasBeenVotedOn = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<Integer> getTeams() {
        return teams;
    }

    public List<PollChoice> getChoiceList() {
        return choiceList;
    }

    public boolean isHasBeenVotedOn() {
        return hasBeenVotedOn;
    }

    public void setHasBeenVotedOn(boolean hasBeenVotedOn) {
        this.hasBeenVotedOn = hasBeenVotedOn;
    }

    /**
     * The selected choice, or null when none is selected.
     */
    public PollChoice getSelectedItem() {
        // If several choices are marked, the first in list order is returned.
        if (choiceList != null) {
            for (PollChoice choice : choiceList) {
                if (choice.isSelected()) {
                    return choice;
                }
            }
        }
        return null;
    }

    /**
     * Selects the choice with the given id and deselects every other one.
     */
    public void setSelectedItem(Integer choiceId) {
        if (choiceList != null) {
            for (PollChoice choice : choiceList) {
                // choice.getId() is an int compared with the Integer choiceId, which unboxes it;
                // the null check comes first so unboxing cannot throw, and a null id clears every
                // selection. With choice ids 1, 2 and 3 and choiceId 2, only the second choice
                // ends up selected.
                choice.setSelected(choiceId != null && choice.getId() == choiceId);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(share_url);
        dest.writeInt(score);
        dest.writeList(teams);
        dest.writeTypedList(choiceList);
        dest.writeByte((byte) (hasBeenVotedOn ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Poll> CREATOR = new Creator<Poll>() {
        @Override
        public Poll createFromParcel(Parcel in) {
            return new Poll(in);
        }

        @Override
        public Poll[] newArray(int size) {
            return new Poll[size];
        }
    };
}
