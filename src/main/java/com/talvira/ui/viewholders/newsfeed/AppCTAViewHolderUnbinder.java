/*
 * Binds the six views of an app call-to-action row to an AppCTAViewHolder and later releases them.
 * The constructor looks up each view in the given source by id and type and assigns it to the
 * holder's field. unbind() nulls all six fields and its own target reference.
 */
package com.talvira.ui.viewholders.newsfeed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class AppCTAViewHolderUnbinder<T extends AppCTAViewHolder> implements Unbinder {
  protected T target;

  public AppCTAViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // field name labels that failure.
    target.appCTAContainer = finder.findRequiredViewAsType(source, R.id.app_cta_container, "field 'appCTAContainer'", CardView.class);
    target.mainText = finder.findRequiredViewAsType(source, R.id.app_cta_main_text, "field 'mainText'", TextView.class);
    target.subText = finder.findRequiredViewAsType(source, R.id.app_cta_sub_text, "field 'subText'", TextView.class);
    target.button = finder.findRequiredViewAsType(source, R.id.app_cta_button, "field 'button'", TextView.class);
    target.backgroundImageImageView = finder.findRequiredViewAsType(source, R.id.app_cta_background_image, "field 'backgroundImageImageView'", ImageView.class);
    target.closeIcon = finder.findRequiredViewAsType(source, R.id.app_cta_close, "field 'closeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so each unbinder can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.appCTAContainer = null;
    target.mainText = null;
    target.subText = null;
    target.button = null;
    target.backgroundImageImageView = null;
    target.closeIcon = null;

    this.target = null;
  }
}
