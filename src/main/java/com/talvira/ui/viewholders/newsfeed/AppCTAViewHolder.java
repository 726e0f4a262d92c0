/*
 * Holds the views of one app call-to-action card in a RecyclerView list. The constructor binds
 * every @BindView field from the row view. The fields are public, so the adapter can set text,
 * images and click handlers on them directly.
 */
package com.talvira.ui.viewholders.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;

public class AppCTAViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.app_cta_container)
  public CardView appCTAContainer;

  @BindView(R.id.app_cta_main_text)
  public TextView mainText;

  @BindView(R.id.app_cta_sub_text)
  public TextView subText;

  @BindView(R.id.app_cta_button)
  public TextView button;

  @BindView(R.id.app_cta_background_image)
  public ImageView backgroundImageImageView;

  @BindView(R.id.app_cta_close)
  public ImageView closeIcon;

  protected AppCTAViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

}
