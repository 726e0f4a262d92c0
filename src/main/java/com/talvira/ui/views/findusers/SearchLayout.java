package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.findusers.SearchUsersAndTeamsResponseModel;
import com.talvira.models.findusers.SeeMoreResults;
import com.talvira.ui.adapters.findusers.TeamAndUserSuggestionAdapter;
import com.talvira.ui.listeners.text.InputTextWatcher;
import com.talvira.util.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SearchLayout extends LinearLayout {

    private SearchLayoutListener listener;

    // Views
    @BindView(R.id.edit_text_search) EditText mSearchEditText;
    /**
     * Shown while suggestions load; see setProgressBarState.
     */
    @BindView(R.id.progress_bar_suggestions) ProgressBar mSuggestionsProgressBar;
    private ListPopupWindow popupWindow;

    // Suggestions
    private TeamAndUserSuggestionAdapter adapter;
    private ArrayList<Object> items = new ArrayList<>();
    private SearchUsersAndTeamsResponseModel searchResponse;
    /**
     * This is set only by setSearchKeyword and consumed by the first text event that reaches the
     * check.
     */
    private boolean suppressSearch = false;

    // Subscriptions
    private rx.Subscription searchSubscription;


    ////////////////////////////////// Constructors & Initialization ////////////////////////////////////
    public SearchLayout(Context context, AttributeSet attrs) {
        // Binding must come before the adapter, popup and listeners, because they use
        // mSearchEditText.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_search, this, true);
        ButterKnife.bind(this, this);

        // The adapter shares the items list, so populateResults refreshes it in place and then
        // notifies.
        adapter = new TeamAndUserSuggestionAdapter(
                getContext(),
                items);

        // The popup needs the adapter created above, and is anchored to the bound search field.
        setupPopup();
        setupListeners();

        subscribeToSearchInput();
    }

    /**
     * Subscribes to the text changes of the search input, waiting 500 ms before searching
     */
    private void subscribeToSearchInput() {
        // Skip when showing in layout tab of Android Studio
        if (isInEditMode()) return;

        searchSubscription = com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(mSearchEditText)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .filter(new rx.functions.Func1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                        // Drop the search request if suppressSearch is set to true, this happens when we set
                        // the search text manually with setSearchKeyword
                        if (suppressSearch) {
                            // The flag is reset here, so exactly one event is dropped per
                            // setSearchKeyword call.
                            suppressSearch = false;
                            return false;
                        }

                        // This drops empty text, so clearing the field never triggers a search.
                        // Whitespace-only text passes here and is stopped in performSearch.
                        return (mSearchEditText.getText() != null && !mSearchEditText.getText().toString().isEmpty());
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textChangeEvent) {
                        performSearch();
                    }
                });
    }

    /**
     * Unsubscribes from the search input changes
     */
    private void unsubscribeSearchInput() {
        // This ends the text subscription. subscribeToSearchInput sets up a new one.
        searchSubscription.unsubscribe();
    }

    /**
     * @param searchResponse the search results populated as you type, showing a max limit of teams and
     *                       users.
     */
    public void setSearchResults(SearchUsersAndTeamsResponseModel searchResponse) {
        this.searchResponse = searchResponse;

        // items is cleared before the new results go in, so the see-more row below is appended at
        // most once.
        populateResults(searchResponse);
        if (hasMoreResults(searchResponse)) {
            addSeeMoreItem();
        }

        updateSuggestions();
    }

    /**
     * Updates the visibility of the suggestions
     */
    private void updateSuggestions() {
        if (items.size() > 0) {
            showPopup();
        } else {
            dismissPopup();
        }
    }

    /**
     * Populates the list of results
     * @param searchResponse The response with the search terms that we will show in the popup.
     *                       show a limited amount of items
     */
    private void populateResults(SearchUsersAndTeamsResponseModel searchResponse) {
        // At most three teams and then at most three users are shown, teams first.
        items.clear();

        if (searchResponse.getResults().getTeams() != null && !searchResponse.getResults().getTeams().isEmpty()) {
            items.addAll(AppUtils.limitItems(searchResponse.getResults().getTeams(), 3));
        }

        if (searchResponse.getResults().getUsers() != null && !searchResponse.getResults().getUsers().isEmpty()) {
            items.addAll(AppUtils.limitItems(searchResponse.getResults().getUsers(), 3));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Adds an item  to the popup for the see more option
     */
    private void addSeeMoreItem() {
        // The see-more row is never added to an empty list and never twice in a row.
        if (!items.isEmpty() && !(items.get(items.size() - 1) instanceof SeeMoreResults)) {
            items.add(new SeeMoreResults());
        }
    }

    /**
     * @param searchResponse The search response listing the total minus what is shown in the popup
     * @return True is the search response contains more than the max limit we have to show
     */
    private boolean hasMoreResults(SearchUsersAndTeamsResponseModel searchResponse) {
        // This matches the limit of 3 used in populateResults. For example, four teams show three
        // rows plus a see-more row.
        int maxLimit = 3;

        if (searchResponse.getResults().getTeams() != null && searchResponse.getResults().getTeams().size() > maxLimit) {
            return true;
        } else if (searchResponse.getResults().getUsers() != null && !searchResponse.getResults().getUsers().isEmpty()) {
            return searchResponse.getResults().getUsers().size() > maxLimit;
        }

        return false;
    }

    /**
     * @param listener SearchLayoutListener
     */
    public void setListener(SearchLayoutListener listener) {
        this.listener = listener;
    }

    ////////////////////////////////// Event Listeners ////////////////////////////////////

    /**
     * Sets up the listeners for the list of suggestions and the search field
     */
    private void setupListeners() {
        adapter.setOnSuggestionClickListener(new TeamAndUserSuggestionAdapter.OnSuggestionClickListener() {
            @Override
            public void onSuggestionClicked(Object item) {
                onItemSelected(item);
            }
        });

        mSearchEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEditText.setCursorVisible(true);
            }
        });

        mSearchEditText.addTextChangedListener(new InputTextWatcher() {
            @Override
            public void onInputChanged() {
                // This covers edits the text subscription ignores, since empty text never reaches
                // performSearch.
                if (mSearchEditText.getText().toString().isEmpty()) {
                    // Hide suggestions popup view when search field is empty
                    dismissPopup();
                }
            }
        });

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action searches at once, without the wait on typed text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Triggered when a suggestion list item is clicked
     */
    private void onItemSelected(Object item) {
        // The popup closes before the callbacks, so a listener that opens a new screen leaves no
        // popup behind.
        dismissPopup();

        if (listener != null) {
            if (item instanceof SeeMoreResults) {
                listener.onSeeMoreClicked(searchResponse);
            } else {
                listener.onSuggestionClicked(item);
            }
        }

        // Clearing the field fires the text watcher, which dismisses again with no effect, and the
        // filter blocks any search.
        mSearchEditText.setText("");
    }

    ////////////////////////////////// Search Handling ////////////////////////////////////

    /**
     * Hides the search popup
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows the popup
     */
    private void showPopup() {
        // This returns early when the popup is already showing, so show() is not called again.
        if (popupWindow == null || popupWindow.isShowing()) return;
        // Results that arrive after the user has emptied the field do not open the popup.
        if (mSearchEditText.getText().toString().isEmpty()) return;

        popupWindow.show();
    }

    /**
     * Sets up the popup view
     */
    private void setupPopup() {
        // Create popup window
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Showing the popup leaves the keyboard state as it is while the user types.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(mSearchEditText);
    }

    /**
     * Performs the search against the searched term
     */
    private synchronized void performSearch() {
        // The term is trimmed, so whitespace-only input only dismisses the popup and is never
        // submitted.
        String term = mSearchEditText.getText().toString().trim();
        if (term.isEmpty()) {
            dismissPopup();
            return;
        }

        if (listener != null) {
            listener.onSearchSubmitted(term);
        }
    }

    ////////////////////////////////// Data Setters ////////////////////////////////////

    /**
     * @param visible true if the progress bar should be visible
     */
    public void setProgressBarState(boolean visible) {
        if (visible) {
            mSuggestionsProgressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's space, so the search field's width does not change while
            // loading.
            mSuggestionsProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param searchKeyword the keyword we wish to set manually. The first automatic search from the
     *                      subscription is suppressed.
     */
    public void setSearchKeyword(String searchKeyword) {
        // Unsubscribe the text change while we set the text manually
        unsubscribeSearchInput();

        // Skip the next search coming from the text change subscription
        suppressSearch = true;
        // The flag is set before the text changes, so the first text event after this is dropped.
        mSearchEditText.setText(searchKeyword);

        // Subscribe to the search input again
        subscribeToSearchInput();
    }

    ////////////////////////////////// View Handling ////////////////////////////////////
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (searchSubscription == null || searchSubscription.isUnsubscribed()) {
            subscribeToSearchInput();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This runs when the layout is detached from its window.
        if (searchSubscription != null) {
            unsubscribeSearchInput();
        }
    }


    ////////////////////////////////// Listener & Protocols ////////////////////////////////////

    /**
     * Receives callbacks for clicks on the suggestions list.
     * Extends {@link TeamAndUserSuggestionAdapter.OnSuggestionClickListener}
     */
    public interface SearchLayoutListener extends TeamAndUserSuggestionAdapter.OnSuggestionClickListener {
        /**
         * Called when see more item is selected and we have to move the user to the see more page
         * @param searchResponseModel the response matching the search term
         */
        void onSeeMoreClicked(SearchUsersAndTeamsResponseModel searchResponseModel);

        /**
         * Called when a manual search (search action) or automatic search (typing) is performed
         * @param term the searched string
         */
        void onSearchSubmitted(String term);
    }
}
