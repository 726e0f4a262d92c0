/*
 * Binds the eleven views of a news feed article row to a NewsFeedItemViewHolder and releases them
 * again. The constructor fetches each view from the source by id and assigns the matching holder
 * field, so it must run before the holder uses any of them. unbind() sets all eleven fields and
 * the stored target to null, after which the holder's views cannot be used without binding again.
 */
package com.talvira.ui.viewholders.newsfeed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class NewsFeedItemViewHolderUnbinder<T extends NewsFeedItemViewHolder> implements Unbinder {
  protected T target;

  public NewsFeedItemViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails construction, and the quoted
    // text names the field in that failure.
    target.playImageView = finder.findRequiredViewAsType(source, R.id.image_view_play, "field 'playImageView'", ImageView.class);
    target.teamNameTextView = finder.findRequiredViewAsType(source, R.id.text_view_team_name, "field 'teamNameTextView'", TextView.class);
    target.websiteNameTextView = finder.findRequiredViewAsType(source, R.id.text_view_website_name, "field 'websiteNameTextView'", TextView.class);
    target.editorTagTextView = finder.findRequiredViewAsType(source, R.id.text_view_editors_tag, "field 'editorTagTextView'", TextView.class);
    target.timestampTextView = finder.findRequiredViewAsType(source, R.id.text_view_timestamp, "field 'timestampTextView'", TextView.class);
    target.readByPersonsNamesTextView = finder.findRequiredViewAsType(source, R.id.text_view_ready_by_persons_names, "field 'readByPersonsNamesTextView'", TextView.class);
    target.headlinesTextView = finder.findRequiredViewAsType(source, R.id.text_view_headlines, "field 'headlinesTextView'", TextView.class);
    target.shareImageView = finder.findRequiredViewAsType(source, R.id.image_view_share, "field 'shareImageView'", ImageView.class);
    // The two shadows are plain View fields, so they are fetched without a type check.
    target.playImageTopShadow = finder.findRequiredView(source, R.id.view_top_shadow_news_feed_image, "field 'playImageTopShadow'");
    target.playImageBottomShadow = finder.findRequiredView(source, R.id.view_bottom_shadow_news_feed_image, "field 'playImageBottomShadow'");
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_play_image, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind(), so a repeated call fails fast rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.playImageView = null;
    target.teamNameTextView = null;
    target.websiteNameTextView = null;
    target.editorTagTextView = null;
    target.timestampTextView = null;
    target.readByPersonsNamesTextView = null;
    target.headlinesTextView = null;
    target.shareImageView = null;
    target.playImageTopShadow = null;
    target.playImageBottomShadow = null;
    target.progressBar = null;

    this.target = null;
  }
}
