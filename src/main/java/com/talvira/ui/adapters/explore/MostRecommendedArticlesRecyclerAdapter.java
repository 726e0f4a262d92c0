package com.talvira.ui.adapters.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.articlerecommendation.MostRecommendedArticleDataModel;
import com.talvira.ui.views.explore.RecommendationsCountLayout;
import com.talvira.ui.views.explore.RecommendedArticleTimerView;
import com.talvira.util.ImageUtils;

import java.util.ArrayList;

/**
 * Lists the most recommended articles in a RecyclerView, each row showing a recommendation count,
 * an image, a headline and a timer running from the creation to the expiry timestamp. ButterKnife
 * looks up the views when the holder is built, rows are filled from the model list on bind, and
 * taps reach an optional listener as adapter positions.
 */
public class MostRecommendedArticlesRecyclerAdapter extends RecyclerView.Adapter<MostRecommendedArticlesRecyclerAdapter.MostRecommendedArticleViewHolder> {

  private final Context context;
  /**
   * This is the caller's list itself, not a copy, so changes to it need a notify call on this
   * adapter.
   */
  private final ArrayList<MostRecommendedArticleDataModel> models;
  /**
   * Can be set or replaced at any time, since clicks read it when they happen; while it is null,
   * taps are ignored.
   */
  private ArticleClickListener clickListener;

  public MostRecommendedArticlesRecyclerAdapter(Context context, ArrayList<MostRecommendedArticleDataModel> models) {
    this.context = context;
    this.models = models;
  }

  public void setClickListener(ArticleClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public MostRecommendedArticleViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item_most_recommended_article, parent, false);
    final MostRecommendedArticleViewHolder holder = new MostRecommendedArticleViewHolder(view);
    // One listener per holder, set at creation rather than on each bind; it reads the position at
    // tap time, so a moved row reports where it is now, and a row being removed can report
    // RecyclerView.NO_POSITION, which is -1.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onItemClick(holder.getAdapterPosition());
        }
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(MostRecommendedArticleViewHolder holder, int position) {
    MostRecommendedArticleDataModel model = models.get(position);
    holder.recommendationsCountLayout.setRecommendationsCount(model.recommendation_counts);
    ImageUtils.loadImage(context, model.image, holder.imageView);
    holder.headlineTextView.setText(model.headline);
    holder.timerView.setTimeRange(model.created_timestamp, model.expiry_timestamp);
  }

  @Override
  public int getItemCount() {
    return models.size();
  }

  public interface ArticleClickListener {

    void onItemClick(int adapterPosition);
  }

  static class MostRecommendedArticleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_recommendations_count)
    RecommendationsCountLayout recommendationsCountLayout;

    @BindView(R.id.image_view_recommended_article)
    ImageView imageView;

    @BindView(R.id.recommend_article_timer_view)
    RecommendedArticleTimerView timerView;

    @BindView(R.id.text_view_recommended_article_headline)
    TextView headlineTextView;

    public MostRecommendedArticleViewHolder(View itemView) {
      super(itemView);
      // Resolves the generated ViewBinder for this class, which fills the four fields below; they
      // are package-private so that binder can write them.
      ButterKnife.bind(this, itemView);
    }
  }
}
