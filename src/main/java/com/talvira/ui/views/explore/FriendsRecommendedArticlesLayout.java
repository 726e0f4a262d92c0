/*
 * A vertical section that inflates its layout, binds a RecyclerView and title view, and lists
 * friend-recommended articles. The article list is one instance shared with the adapter:
 * setArticles refills it in place and then shows or hides the section by whether it is empty. Item
 * clicks come from the adapter as positions and reach the outer listener as the article model.
 * SavedState carries the article list in a Parcel, after the base view state.
 */
package com.talvira.ui.views.explore;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.articlerecommendation.FriendsRecommendedArticleDataModel;
import com.talvira.ui.adapters.explore.FriendsRecommendedArticlesRecyclerAdapter;

import java.util.ArrayList;

public class FriendsRecommendedArticlesLayout extends LinearLayout {

    /**
     * Passed to the adapter at init and never reassigned, so changes to its contents are the
     * adapter's data too.
     */
    private final ArrayList<FriendsRecommendedArticleDataModel> articles = new ArrayList<>();

    /**
     * Set by ButterKnife.bind in init; null before that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_view_title)
    TextView mTitleTextView;

    private FriendsRecommendedArticlesRecyclerAdapter adapter;
    /**
     * Null until setOnArticleClickListener is called; clicks before then are dropped.
     */
    private OnArticleClickListener listener;

    public FriendsRecommendedArticlesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        // Attaching to this view puts the inflated children inside this LinearLayout, so ids can
        // be found from here.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_friends_recommended_articles, this, true);

        // Must follow inflation, or the bound ids are not present yet.
        ButterKnife.bind(this, this);

        adapter = new FriendsRecommendedArticlesRecyclerAdapter(getContext(), articles);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        attachAdapterListener();

        // The list is empty at this point, so the section starts out GONE.
        updateVisibility();
    }

    private void updateVisibility() {
        if (articles.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setArticles(ArrayList<FriendsRecommendedArticleDataModel> articles) {
        // Existing items are cleared and the new ones copied in through AppUtils helpers that are
        // also given the adapter; an empty input leaves the section hidden.
        com.talvira.util.AppUtils.clearList(this.articles, adapter);
        com.talvira.util.AppUtils.updateAdapterItems(this.articles, articles, adapter);
        updateVisibility();
    }

    private void attachAdapterListener() {
        adapter.setClickListener(new FriendsRecommendedArticlesRecyclerAdapter.ArticleClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position outside the current list is ignored instead of being indexed.
                if (com.talvira.util.AppUtils.isValidIndex(articles, position)) {
                    if (listener != null) {
                        listener.onArticleClick(articles.get(position));
                    }
                }
            }
        });
    }

    public interface OnArticleClickListener {
        void onArticleClick(FriendsRecommendedArticleDataModel article);
    }

    public void setOnArticleClickListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Parcels the article list after the base saved state, rebuilding it with the model's CREATOR.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
        ArrayList<FriendsRecommendedArticleDataModel> articles;

        protected SavedState(Parcel in) {
            super(in);
            this.articles = in.createTypedArrayList(FriendsRecommendedArticleDataModel.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(articles);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no special objects such as file descriptors.
            return 0;
        }
    }
}
