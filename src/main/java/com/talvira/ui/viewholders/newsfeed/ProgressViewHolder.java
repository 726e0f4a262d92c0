/*
 * Holds a news feed row that shows only a progress bar, bound from the row view when the holder is
 * created.
 */
package com.talvira.ui.viewholders.newsfeed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.progress_bar_load_more)
  public ProgressBar progressBar;

  protected ProgressViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

}
