/*
 * Shows one poll at a time, taken from a list that loadPolls filters on a background task against
 * the signed-in user's profile. The user picks a choice through PollChoiceAdapter, then submits a
 * vote, moves to the next poll, or shares a message built from the chosen answer. The polls list,
 * currentPollIndex and the choices list shared with the adapter are the state every method reads.
 * submitVote and the share button index polls with currentPollIndex, so they need loadPolls to
 * have left at least one poll. Vote and share events go to an optional PollActionListener.
 */
package com.talvira.ui.views.explore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.explore.Poll;
import com.talvira.models.explore.PollChoice;
import com.talvira.models.explore.PollInteraction;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.parsing.WeakCallbackTask;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.adapters.explore.PollChoiceAdapter;
import com.talvira.ui.views.RecyclerViewNoScrolling;
import com.talvira.ui.views.general.BaseLinearLayout;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PollsLayout extends BaseLinearLayout {

    @BindView(R.id.text_view_next_poll) TextView mNextPollTextView;
    @BindView(R.id.image_view_poll_header) ImageView mPollHeaderImageView;
    @BindView(R.id.text_view_poll_title) TextView mPollTitleTextView;
    @BindView(R.id.recycler_view_poll_options) RecyclerViewNoScrolling mPollOptionsRecyclerViewNoScrolling;
    @BindView(R.id.relative_layout_action_buttons) RelativeLayout mActionButtonsLayout;
    @BindView(R.id.text_view_poll_submit) TextView mSubmitPollTextView;
    @BindView(R.id.edit_text_share_message) EditText mShareMsgEditText;
    @BindView(R.id.linear_layout_poll_share_button) LinearLayout mSharePollButtonLayout;

    /**
     * Polls left after filtering, in the order given to loadPolls. currentPollIndex is -1 when the
     * list is empty, and the whole view is then GONE.
     */
    private ArrayList<Poll> polls = new ArrayList<>();
    private int currentPollIndex = -1;
    /**
     * This is the same list instance the adapter was built with, so clearing or filling it and
     * then calling notifyDataSetChanged changes the rows shown.
     */
    private ArrayList<PollChoice> choices = new ArrayList<>();
    private PollChoiceAdapter optionsAdapter;
    /**
     * May be null, in which case vote and share happen locally with no callback.
     */
    private PollActionListener listener;

    public PollsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_explore_polls, this, true);
        ButterKnife.bind(this, this);

        // The adapter keeps a reference to choices, which is why showPoll mutates that list
        // instead of replacing it.
        optionsAdapter = new PollChoiceAdapter(getContext(), choices);
        mPollOptionsRecyclerViewNoScrolling.setAdapter(optionsAdapter);
        mPollOptionsRecyclerViewNoScrolling.setLayoutManager(new LinearLayoutManager(getContext()));

        // In the layout editor's preview the view stops here, before listeners are set and before
        // visibility is computed.
        if(isInEditMode()) {
            return;
        }

        setUpListeners();
        // currentPollIndex is still -1 at this point, so the view starts GONE until loadPolls
        // delivers at least one poll.
        updateVisibility();
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type. It registers no
     * click handler; it only stores the callback used by submitVote and the share button.
     */
    public void setOnClickListener(PollActionListener listener) {
        this.listener = listener;
    }

    /**
     * The loop runs in the background and the result is applied in deliverResult. With no profile
     * every poll is kept; otherwise only polls the profile marks as of interest are kept. For
     * example, 3 polls with 1 accepted gives a one-item list, index 0, and that poll is shown.
     */
    public void loadPolls(final List<Poll> pollList) {

        // Filled on the background thread and read only in deliverResult, so the polls field
        // itself is never touched off the main path.
        final ArrayList<Poll> filteredPolls = new ArrayList<>();

        new WeakCallbackTask<Void, Void>(this) {

            @Override
            public Void runInBackground(Void... params) {

                UserProfile profile = SessionSettings.getUserProfile(PollsLayout.this.getContext());

                for(Poll p : pollList) {
                    if(profile != null) {
                        if(profile.isPollOfInterestForUser(p)) {
                            filteredPolls.add(p);
                        }
                    }else {
                        filteredPolls.add(p);
                    }
                }

                return null;
            }

            @Override
            public void deliverResult(Void result) {

                polls.clear();
                polls.addAll(filteredPolls);

                // The index is set to 0 when at least one poll remains; otherwise it is set to -1.
                if(polls != null && polls.size() > 0) {
                    currentPollIndex = 0;
                }else {
                    currentPollIndex = -1;
                }

                // addChoices is true here, so the choice rows are rebuilt for the newly shown
                // poll.
                if(hasCurrentPoll()) {
                    showPoll(polls.get(currentPollIndex), true);
                }

                updateVisibility();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setUpListeners() {

        mSubmitPollTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitVote(v);
            }
        });

        mNextPollTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showNextPoll();
            }
        });

        // Passes the current poll and whatever text the user has left in the share box, which
        // setShareMessage prefilled after a vote.
        mSharePollButtonLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String shareComment = mShareMsgEditText.getText().toString();
                if(listener != null) {
                    listener.onShare(v, polls.get(currentPollIndex), shareComment);
                }
            }
        });

        // Selecting a choice switches the submit button to white text on blue, reversing the
        // blue-on-white look that showPoll gives an unvoted poll.
        optionsAdapter.setListener(new PollChoiceAdapter.ChoiceSelectedListener() {

            @Override
            public void onChoiceSelected() {

                // The cast assumes the view's context is an Activity; the same holds in
                // showNextPoll and showPoll.
                Analytics.trackEvent((Activity) getContext(), "Explore Tab", "Poll Vote");

                mSubmitPollTextView.setTextColor(Color.WHITE);
                mSubmitPollTextView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.scores_blue));
            }
        });
    }

    /**
     * Requires a current poll. With no choice selected, only a toast appears and nothing changes.
     * Otherwise the poll and choice scores each rise by one, so a poll at 10 with the choice at 4
     * becomes 11 and 5.
     */
    public void submitVote(View v) {

        Poll currentPoll = polls.get(currentPollIndex);

        final PollChoice selectedItem = currentPoll.getSelectedItem();

        if (selectedItem == null) {
            AppUtils.showToast(getContext(), "Arr pirate, I don't see yer answer");
            return;
        }

        currentPoll.setScore(currentPoll.getScore() + 1);
        selectedItem.setScore(selectedItem.getScore() + 1);

        setShareMessage(selectedItem.getValue(), currentPoll.getTitle());

        currentPoll.setHasBeenVotedOn(true);

        // addChoices is false, so the existing choice objects, holding the just-raised score, stay
        // in the list and are only redrawn.
        showPoll(currentPoll, false);

        if(listener != null) {
            listener.onVote(v, currentPoll);
        }
    }

    private void updateVisibility() {

        if(hasCurrentPoll()) {
            this.setVisibility(View.VISIBLE);
        }else {
            this.setVisibility(View.GONE);
        }
    }

    private boolean hasCurrentPoll() {
        return currentPollIndex != -1;
    }

    /**
     * If no poll follows the current one, for example index 2 of 3 polls, the Next button is
     * hidden and the index is left unchanged.
     */
    private void showNextPoll() {

        Analytics.trackEvent((Activity) getContext(), "Explore Tab", "Next Poll");

        AppUtils.hideKeyboard((Activity) getContext());

        int index = currentPollIndex + 1;

        if(!AppUtils.isValidIndex(polls, index)) {
            mNextPollTextView.setVisibility(View.GONE);
            return;
        }

        currentPollIndex = index;
        showPoll(polls.get(currentPollIndex), true);
    }

    /**
     * A saved interaction for this poll id restores the voted state and the chosen answer before
     * anything is drawn, so a poll voted on earlier opens straight into its results. A missing
     * selected item yields an empty choice in the share text.
     */
    private void showPoll(Poll poll, boolean addChoices) {

        PollInteraction pollInteraction = SessionSettings.getPollInteraction(getContext(), poll.getId());
        if(pollInteraction != null) {

            poll.setHasBeenVotedOn(true);
            poll.setSelectedItem(pollInteraction.getSelectedChoiceInt());

            // get the poll items value
            PollChoice choice = poll.getSelectedItem();
            String choiceValue = (choice != null ? choice.getValue() : "");

            setShareMessage(choiceValue, poll.getTitle());
        }

        // update title
        mPollTitleTextView.setText(AppUtils.fromHtml(poll.getTitle()));

        if(addChoices) {
            choices.clear();
        }

        List<PollChoice> pollChoices = poll.getChoiceList();

        // Choices are rebuilt only when cleared above or already empty. Each one gets a
        // back-reference to its poll. The rows are redrawn either way, to show a vote's results.
        if(choices.size() == 0) {
            if(pollChoices != null) {

                for(PollChoice c : poll.getChoiceList()) {
                    c.setPoll(poll);
                    choices.add(c);
                }
            }
        }
        optionsAdapter.notifyDataSetChanged();



        AppUtils.hideKeyboard((Activity) getContext());

        // Voted polls show the share box and action buttons, and show Next only when another poll
        // follows. Unvoted polls show only the submit button.
        if(poll.isHasBeenVotedOn()) {

            mSubmitPollTextView.setVisibility(View.GONE);
            mShareMsgEditText.setVisibility(VISIBLE);

            // check for next poll
            int index = currentPollIndex + 1;
            if(!AppUtils.isValidIndex(polls, index)) {
                mNextPollTextView.setVisibility(View.GONE);
            }else {
                mNextPollTextView.setVisibility(View.VISIBLE);
            }

            mActionButtonsLayout.setVisibility(View.VISIBLE);

        }else {

            mShareMsgEditText.setVisibility(View.GONE);
            mActionButtonsLayout.setVisibility(GONE);
            mSubmitPollTextView.setVisibility(View.VISIBLE);

            mSubmitPollTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.scores_blue));
            mSubmitPollTextView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * The string resource takes the choice value and the poll title as its two format arguments,
     * in that order. The cursor is then moved to the end so typing appends to the prefilled text.
     */
    private void setShareMessage(String pollChoice, String pollTitle) {

        String sharePollMessage = this.getContext().getString(R.string.explore_poll_share_msg);
        sharePollMessage = String.format(sharePollMessage, pollChoice, pollTitle);

        mShareMsgEditText.setText(AppUtils.fromHtml(sharePollMessage));
        mShareMsgEditText.setSelection(mShareMsgEditText.getText().length());
    }

    /**
     * Parcelable snapshot of the poll list, current index and choice list. The three fields are
     * read back in the order writeToParcel writes them: polls, index, choices.
     */
    public static class SavedState extends BaseSavedState {

        ArrayList<Poll> polls = new ArrayList<>();
        int currentPollIndex = -1;
        ArrayList<PollChoice> choices = new ArrayList<>();

        protected SavedState(Parcel in) {
            super(in);
            //noinspection unchecked
            this.polls = in.createTypedArrayList(Poll.CREATOR);
            this.currentPollIndex = in.readInt();
            //noinspection unchecked
            this.choices = in.createTypedArrayList(PollChoice.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(this.polls);
            out.writeInt(this.currentPollIndex);
            out.writeTypedList(this.choices);
        }

        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) { return new SavedState(in); }
                    public SavedState[] newArray(int size) { return new SavedState[size]; }
                };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * onVote fires after the scores and the voted flag have been updated in memory. onShare
     * receives the text as edited by the user.
     */
    public interface PollActionListener {
        void onVote(View v, Poll poll);
        void onShare(View v, Poll poll, String shareMessage);
    }
}
