/*
 * A vertical section that inflates its layout, binds a RecyclerView and title view, and lists the
 * most-recommended articles. One article list instance is shared with the adapter: setArticles
 * refills it in place, then the section shows or hides by whether the list is empty. The adapter
 * reports clicks as positions, and they go to the outer listener as the article model. SavedState
 * puts the article list in a Parcel, after the base view state.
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
import com.talvira.models.articlerecommendation.MostRecommendedArticleDataModel;
import com.talvira.ui.adapters.explore.MostRecommendedArticlesRecyclerAdapter;

import java.util.ArrayList;

public class MostRecommendedArticlesLayout extends LinearLayout {

    /**
     * Given to the adapter at init and never reassigned, so the adapter reads whatever this list
     * holds.
     */
    private final ArrayList<MostRecommendedArticleDataModel> articles = new ArrayList<>();

    /**
     * Assigned by ButterKnife.bind in init and null before it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_view_title)
    TextView mTitleTextView;

    private MostRecommendedArticlesRecyclerAdapter adapter;
    /**
     * Null until a listener is set; clicks before then do nothing.
     */
    private OnArticleClickListener listener;

    public MostRecommendedArticlesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        // Attaching to this view places the inflated children inside this LinearLayout, where the
        // bound ids are looked up.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_most_recommended_articles, this, true);

        // Has to come after inflation so the ids exist.
        ButterKnife.bind(this, this);

        adapter = new MostRecommendedArticlesRecyclerAdapter(getContext(), articles);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        attachAdapterListener();

        // Nothing is loaded yet, so the section begins GONE.
        updateVisibility();
    }

    private void updateVisibility() {
        if (articles.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setArticles(ArrayList<MostRecommendedArticleDataModel> articles) {
        // Clears the old items and copies in the new ones through AppUtils helpers that also
        // receive the adapter; an empty input keeps the section hidden.
        com.talvira.util.AppUtils.clearList(this.articles, adapter);
        com.talvira.util.AppUtils.updateAdapterItems(this.articles, articles, adapter);
        updateVisibility();
    }

    private void attachAdapterListener() {
        adapter.setClickListener(new MostRecommendedArticlesRecyclerAdapter.ArticleClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position outside the current list is skipped rather than used as an index.
                if (com.talvira.util.AppUtils.isValidIndex(articles, position)) {
                    if (listener != null) {
                        listener.onArticleClick(articles.get(position));
                    }
                }
            }
        });
    }

    public interface OnArticleClickListener {
        void onArticleClick(MostRecommendedArticleDataModel article);
    }

    public void setOnArticleClickListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Saves the article list after the base state and reads it back with the model's CREATOR.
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
        ArrayList<MostRecommendedArticleDataModel> articles;

        protected SavedState(Parcel in) {
            super(in);
            this.articles = in.createTypedArrayList(MostRecommendedArticleDataModel.CREATOR);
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
