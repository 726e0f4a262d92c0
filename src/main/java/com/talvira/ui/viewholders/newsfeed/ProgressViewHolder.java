package com.talvira.ui.viewholders.newsfeed;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvira.android.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

  /**
   * Set by ProgressViewHolderUnbinder from R.id.progress_bar_load_more.
   */
  @BindView(R.id.progress_bar_load_more)
  public ProgressBar progressBar;

  protected ProgressViewHolder() {
    super(null);
  }

}
