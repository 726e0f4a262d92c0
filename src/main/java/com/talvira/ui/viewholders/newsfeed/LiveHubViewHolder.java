/*
 * Holds a news feed row that shows a ViewPager, bound from the row view when the holder is
 * created.
 */
package com.talvira.ui.viewholders.newsfeed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;

public class LiveHubViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.view_pager_news_feed_live_hub)
  ViewPager viewPager;

  protected LiveHubViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

}
