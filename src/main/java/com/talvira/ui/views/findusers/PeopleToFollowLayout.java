package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.ui.adapters.findusers.FriendsListRecyclerViewAdapter;
import com.talvira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that contains a title, a header and a list of people to follow.
 */

public class PeopleToFollowLayout extends LinearLayout {
    /**
     * Tag for log messages; it is not used elsewhere in this class.
     */
    public static final String TAG = "PeopleToFollowLayout";

    // Views
    @BindView(R.id.image_view_header) ImageView mHeaderImageView;
    @BindView(R.id.text_view_header_title) TextView mHeaderTitleTextView;
    @BindView(R.id.view_header_separator) View mHeaderSeparatorView;
    @BindView(R.id.linear_layout_header) View mHeaderView;
    @BindView(R.id.text_view_title_text) TextView mTitleTextView;
    @BindView(R.id.text_view_people_count) TextView mPeopleCountTextView;
    @BindView(R.id.recycler_view_people_to_follow) RecyclerView mRecyclerView;
    @BindView(R.id.text_view_see_all) TextView mSeeAllTextView;

    // Listener
    private PeopleToFollowListener listener;

    // Properties
    private String titleText = "Recommended for you";
    private int headerImageResId = R.drawable.ic_people;
    private String headerTitleText = "People you may know";

    // Data
    private FriendsListRecyclerViewAdapter recyclerViewAdapter;
    /**
     * The adapter is handed this exact list in the constructor. It only ever holds the first
     * maxUsersToShow entries of friends, while friends keeps the full set.
     */
    private ArrayList<UserModel> adapterItems = new ArrayList<>();
    private ArrayList<UserModel> friends = new ArrayList<>();
    private int maxUsersToShow = 3;
    // 8 is PEOPLE_TYPE_NONE, a type has to be set before setting friends
    private int peopleToFollowType = 8;

    ////////////////////////////////// Constructors & Initialization ////////////////////////////////////
    public PeopleToFollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_people_to_follow, this, true);
        // Binding has to come before every later step here, because they all use the @BindView
        // fields.
        ButterKnife.bind(this, this);

        // Setup recycler view
        recyclerViewAdapter = new FriendsListRecyclerViewAdapter(
                getContext(),
                adapterItems,
                peopleToFollowType);
        // The adapter above was built while the type was still 8. setPeopleToFollowType passes the
        // real type on through setMode.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(recyclerViewAdapter);

        setupSeeAllClick();

        // This applies the default title, image and header text from the property fields.
        updateHeader();

        // Outside edit mode the view starts GONE, because friends is empty until setFriends runs.
        // In the editor preview it stays visible so the layout can be seen.
        if (!isInEditMode()) {
            updateVisibility();
            updateSeeAllVisibility();
        }
    }

    /**
     * Sets up the header title/image/text
     */
    protected void updateHeader() {
        setTitleText(titleText);
        mHeaderImageView.setImageResource(headerImageResId);
        mHeaderTitleTextView.setText(headerTitleText);
    }

    ////////////////////////////////// View Handling ////////////////////////////////////

    /**
     * Hides or shows this whole View
     */
    private void updateVisibility() {
        // The whole layout is hidden, title and header included, whenever there are no friends.
        if (friends.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Shows or hides the "See all" label
     */
    private void updateSeeAllVisibility() {
        // With maxUsersToShow at 3, four friends show the label and exactly three hide it.
        if (friends.size() <= maxUsersToShow) {
            mSeeAllTextView.setVisibility(GONE);
        } else {
            mSeeAllTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows or hides the header view and separator
     */
    private void updateHeaderVisibility() {
        // Only null hides the header. An empty string keeps it visible, with a blank title.
        if (headerTitleText != null) {
            mHeaderView.setVisibility(View.VISIBLE);
            mHeaderSeparatorView.setVisibility(View.VISIBLE);
        } else {
            mHeaderView.setVisibility(View.GONE);
            mHeaderSeparatorView.setVisibility(View.GONE);
        }
    }

    /**
     * @param visible true if the header should be visible
     */
    public void setHeaderViewVisibility(boolean visible) {
        // This overrides updateHeaderVisibility until the next setHeaderTitleText call, which
        // recomputes visibility from the null check.
        if (visible) {
            mHeaderView.setVisibility(View.VISIBLE);
            mHeaderSeparatorView.setVisibility(View.VISIBLE);
        } else {
            mHeaderView.setVisibility(View.GONE);
            mHeaderSeparatorView.setVisibility(View.GONE);
        }
    }

    ////////////////////////////////// Data Setters & Handling ////////////////////////////////////

    /**
     * @param friends models of people to follow. If the size of this is bigger than maxUsersToShow,
     *                only maxUsersToShow will show initially and the see all button will show
     */
    public void setFriends(ArrayList<UserModel> friends) {
        // This throws before any state changes, so a rejected call leaves the current list and
        // rows untouched.
        checkPeopleToFollowType();

        // The argument must not be the list returned by getFriends(). That is this same object,
        // and it is cleared here before the copy.
        this.friends.clear();
        this.friends.addAll(friends);

        // The count is the full size, not the shown rows. For example, seven friends with a max of
        // 3 show "7" above three rows.
        mPeopleCountTextView.setText(String.valueOf(this.friends.size()));

        // The old rows are cleared first, then only the visible subset is set.
        AppUtils.clearList(adapterItems, recyclerViewAdapter);
        AppUtils.updateAdapterItems(adapterItems, getVisibleFriends(), recyclerViewAdapter);

        updateVisibility();
        updateSeeAllVisibility();
    }

    /**
     * Throws if peopleToFollowType is still PEOPLE_TYPE_NONE, which is not allowed when setting friends.
     */
    private void checkPeopleToFollowType() {
        if (peopleToFollowType == 8) {
            throw new Error("People to follow type PEOPLE_TYPE_NONE not allowed here");
        }
    }

    /**
     * @return List of users to show initially based on maxUsersToShow.
     */
    private List<UserModel> getVisibleFriends() {
        if (friends.size() <= maxUsersToShow) {
            return friends;
        }

        // subList is a view backed by friends. It is only used right away, before friends changes
        // again.
        return friends.subList(0, maxUsersToShow);
    }

    ////////////////////////////////// See all click handling ////////////////////////////////////

    /**
     * Sets up click handling of the see all view
     */
    private void setupSeeAllClick() {
        mSeeAllTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing. The receiver gets a copy, so changing
                // it leaves this view's list alone.
                if (listener != null) {
                    listener.onSeeAllClicked(
                            new ArrayList<>(friends),
                            peopleToFollowType);
                }
            }
        });
    }

    ////////////////////////////////// Getters & Setters ////////////////////////////////////

    /**
     * @param listener PeopleToFollowListener
     */
    public void setListener(PeopleToFollowListener listener) {
        this.listener = listener;

        // The adapter gets the same listener, because PeopleToFollowListener also handles the
        // adapter's user actions.
        recyclerViewAdapter.setOnUserActionListener(this.listener);
    }

    /**
     * @return the string/text used for the "Recommended for you" title
     */
    public String getTitleText() {
        return titleText;
    }

    /**
     * @param titleText sets the title text
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;

        // Null or empty hides the title. The text view keeps its previous text while hidden.
        if (this.titleText == null || this.titleText.isEmpty()) {
            mTitleTextView.setVisibility(GONE);
        } else {
            mTitleTextView.setVisibility(VISIBLE);
            mTitleTextView.setText(titleText);
        }
    }

    /**
     * @return the resource id used for the header image
     */
    public int getHeaderImageResId() {
        return headerImageResId;
    }

    /**
     * @param headerImageResId resource id used for the header image
     */
    public void setHeaderImageResId(int headerImageResId) {
        this.headerImageResId = headerImageResId;
        mHeaderImageView.setImageResource(this.headerImageResId);
    }

    /**
     * @return the header title text
     */
    public String getHeaderTitleText() {
        return headerTitleText;
    }

    /**
     * @param headerTitleText the header title text
     */
    public void setHeaderTitleText(String headerTitleText) {
        this.headerTitleText = headerTitleText;
        if (mHeaderTitleTextView != null) {
            mHeaderTitleTextView.setText(this.headerTitleText);
        }

        updateHeaderVisibility();
    }

    /**
     * @return the recyclerViewAdapter used for the recycler view
     */
    public FriendsListRecyclerViewAdapter getRecyclerViewAdapter() {
        return recyclerViewAdapter;
    }

    /**
     * @return the models of the users who will be shown in the list of people to follow
     */
    public ArrayList<UserModel> getFriends() {
        // This returns the live list. Editing it changes neither the rows nor the count until
        // setFriends runs again.
        return friends;
    }

    /**
     * @return the max number of users to show initially, before a see all is required
     */
    public int getMaxUsersToShow() {
        return maxUsersToShow;
    }

    /**
     * @param maxUsersToShow the max number of users to show initially, before a see all is required
     */
    public void setMaxUsersToShow(int maxUsersToShow) {
        // The new limit applies only from the next setFriends call. Current rows and "See all"
        // stay as they are.
        this.maxUsersToShow = maxUsersToShow;
    }

    /**
     * @return the people to follow type
     */
    public int getPeopleToFollowType() {
        return peopleToFollowType;
    }

    /**
     * @param peopleToFollowType the people to follow type
     */
    public void setPeopleToFollowType(int peopleToFollowType) {
        // This must be called with a value other than 8 before setFriends, or setFriends throws.
        this.peopleToFollowType = peopleToFollowType;

        recyclerViewAdapter.setMode(this.peopleToFollowType);
    }

    ////////////////////////////////// Listener & Protocols ////////////////////////////////////

    /**
     * Interface to handle see all clicks and extends
     * {@link FriendsListRecyclerViewAdapter.OnUserActionListener}
     */
    public interface PeopleToFollowListener extends FriendsListRecyclerViewAdapter.OnUserActionListener {
        /**
         * @param friends list of the friends to display in the see all page
         * @param listType the people to follow type of the list
         */
        void onSeeAllClicked(ArrayList<UserModel> friends, int listType);
    }
}
