package com.talvira.models.explore;

/**
 * A vote the user cast on a poll, stored by the app: the poll id and the chosen choice id.
 */
public class PollInteraction {

    private Integer poll;
    private Integer selectedChoiceInt;

    public Integer getPoll() {
        return poll;
    }

    public void setPoll(Integer poll) {
        this.poll = poll;
    }

    public Integer getSelectedChoiceInt() {
        return selectedChoiceInt;
    }

    public void setSelectedChoiceInt(Integer selectedChoiceInt) {
        this.selectedChoiceInt = selectedChoiceInt;
    }
}
