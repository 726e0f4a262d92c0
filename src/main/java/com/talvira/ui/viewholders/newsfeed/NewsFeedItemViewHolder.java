/*
 * Holds the views of one news feed article row and forwards its clicks to an OnItemActionListener.
 * The constructor binds the views, then registers the holder itself as click listener on the share
 * icon, the team name and the whole row. onClick tells these apart by identity and reports the
 * row's current adapter position.
 */
package com.talvira.ui.viewholders.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.util.AppUtils;

public class NewsFeedItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  @BindView(R.id.image_view_play)
  public ImageView playImageView;

  @BindView(R.id.text_view_team_name)
  public TextView teamNameTextView;

  @BindView(R.id.text_view_website_name)
  public TextView websiteNameTextView;

  @BindView(R.id.text_view_editors_tag)
  public TextView editorTagTextView;

  @BindView(R.id.text_view_timestamp)
  public TextView timestampTextView;

  @BindView(R.id.text_view_ready_by_persons_names)
  public TextView readByPersonsNamesTextView;

  @BindView(R.id.text_view_headlines)
  public TextView headlinesTextView;

  @BindView(R.id.image_view_share)
  public ImageView shareImageView;

  @BindView(R.id.view_top_shadow_news_feed_image)
  public View playImageTopShadow;

  @BindView(R.id.view_bottom_shadow_news_feed_image)
  public View playImageBottomShadow;

  @BindView(R.id.progress_bar_play_image)
  public ProgressBar progressBar;

  /**
   * May be null; clicks are then dropped.
   */
  private OnItemActionListener listener;

  /**
   * Callbacks receive the adapter position read at click time, not the position the row was bound
   * at.
   */
  public interface OnItemActionListener {
    void onShareClicked(int position);
    void onTeamNameClicked(int position);
    void onItemClicked(int position, View adapterItemView);
  }

  protected NewsFeedItemViewHolder(View itemView, OnItemActionListener listener) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.listener = listener;
    // Registered after binding, since the view fields are null until ButterKnife.bind fills them.
    shareImageView.setOnClickListener(this);
    teamNameTextView.setOnClickListener(this);
    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Clicks are ignored unless AppUtils accepts the current position, so callbacks get only
    // accepted positions.
    if (!AppUtils.isValidAdapterPosition(getAdapterPosition())) return;

    if (listener == null) return;

    if (v == shareImageView) {
      listener.onShareClicked(getAdapterPosition());

    } else if (v == teamNameTextView) {
      listener.onTeamNameClicked(getAdapterPosition());

    } else if (v == itemView) {
      listener.onItemClicked(getAdapterPosition(), itemView);
    }
  }
}
