/*
 * A vertical section that inflates its own layout, binds its views and shows small stories in a
 * non-scrolling list, hiding itself entirely while that list is empty. Callers supply a story
 * type, a title and the stories. The story type goes to the adapter as a filter and is reported
 * back with each see-more or story click through the registered OnStoryActionListener. SavedState
 * carries a story list through a Parcel as one serialized object.
 */
package com.talvira.ui.views.explore;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.explore.ISmallStory;
import com.talvira.ui.adapters.explore.SmallStoryAdapter;
import com.talvira.ui.decorations.StoriesItemDecoration;
import com.talvira.ui.views.RecyclerViewNoScrolling;
import com.talvira.ui.views.general.BaseLinearLayout;
import com.talvira.util.AppUtils;

import java.util.ArrayList;

public class StoriesLayout extends BaseLinearLayout {

    private SmallStoryAdapter adapter;
    /**
     * Handed to the adapter at setup and refilled in place by setStories; it is never reassigned.
     */
    private ArrayList<ISmallStory> stories = new ArrayList<>();
    private String storyType;

    @BindView(R.id.linear_layout_see_more)
    LinearLayout mSeeMoreLayout;
    @BindView(R.id.text_view_title)
    TextView mTitleTextView;
    @BindView(R.id.recycler_view_no_scrolling_stories)
    RecyclerViewNoScrolling mStoriesRecyclerViewNoScrolling;

    public StoriesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_stories, this, true);

        // In the layout editor preview only the inflated views are shown: binding, adapter setup
        // and listeners are skipped, so adapter stays null there.
        if (isInEditMode()) {
            return;
        }

        // Binding must come before the setup calls, which all use the bound views; setupListeners
        // also needs the adapter created by setupRecyclerView.
        ButterKnife.bind(this, this);
        setupRecyclerView();
        setupListeners();
        // The list starts empty, so the layout starts out GONE until stories arrive.
        updateVisibility();
    }

    private OnStoryActionListener listener;

    private void setupRecyclerView() {

        adapter = new SmallStoryAdapter(getContext(), stories);

        mStoriesRecyclerViewNoScrolling.setAdapter(adapter);
        mStoriesRecyclerViewNoScrolling.setLayoutManager(new LinearLayoutManager(getContext()));
        mStoriesRecyclerViewNoScrolling.addItemDecoration(new StoriesItemDecoration(getContext()));
        mStoriesRecyclerViewNoScrolling.setHasFixedSize(true);
    }

    // The whole layout is hidden while there are no stories to show
    private void updateVisibility() {
        if (!stories.isEmpty()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The type is both forwarded to the adapter as a filter and kept for the click callbacks,
     * which report it.
     */
    public void setStoryType(String storyType) {
        this.storyType = storyType;
        adapter.setFilter(storyType);
    }

    public String getStoryType() {
        return storyType;
    }

    public void setSeeMoreCardVisibility(boolean visibility) {

        if (visibility)
            mSeeMoreLayout.setVisibility(VISIBLE);
        else
            mSeeMoreLayout.setVisibility(GONE);
    }

    public void setLayoutTitle(int titleResourceId) {
        mTitleTextView.setText(titleResourceId);
    }

    private void setupListeners() {

        mSeeMoreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may be called after
                // construction; with none set, clicks do nothing.
                if (listener != null)
                    listener.onSeeMoreClick(storyType);
            }
        });

        adapter.setListener(new SmallStoryAdapter.StoryClickListener() {
            @Override
            public void onStoryClick(View view, ISmallStory story) {
                if (listener != null)
                    listener.onStoryAction(view, storyType, story);
            }
        });
    }

    public void setListener(OnStoryActionListener listener) {
        this.listener = listener;
    }


    /**
     * The backing list is emptied and the adapter notified. AppUtils.updateAdapterItems then
     * receives the empty list, the incoming one and the adapter, and visibility is recomputed from
     * whatever the backing list holds afterwards.
     */
    public void setStories(ArrayList<ISmallStory> stories) {

        this.stories.clear();
        adapter.notifyDataSetChanged();

        AppUtils.updateAdapterItems(this.stories, stories, adapter);

        updateVisibility();
    }

    public interface OnStoryActionListener {
        public void onStoryAction(View view, String storyType, ISmallStory story);
        public void onSeeMoreClick(String storyType);
    }

    /**
     * Reads and writes the story list as one Serializable after the superclass state, so
     * writeToParcel and this constructor must keep the same order.
     */
    public static class SavedState extends BaseSavedState {

        ArrayList<ISmallStory> stories;

        protected SavedState(Parcel in) {

            super(in);

            stories = (ArrayList<ISmallStory>) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {

            super.writeToParcel(out, flags);
            out.writeSerializable(stories);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        };
    }
}
