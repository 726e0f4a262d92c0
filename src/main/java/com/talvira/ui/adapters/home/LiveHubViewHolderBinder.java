/*
 * Binds the views of one LiveHubAdapter.ViewHolder layout to the holder's fields and later
 * releases them, in the ButterKnife Unbinder pattern. The constructor looks each id up in source
 * through the Finder and writes the view straight into the target's field, so the holder is usable
 * as soon as construction returns. unbind clears those same fields and then the binder's own
 * reference, so it can run only once.
 */
package com.talvira.ui.adapters.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class LiveHubViewHolderBinder<T extends LiveHubAdapter.ViewHolder> implements Unbinder {

  protected T target;

  /**
   * Each lookup is required: the quoted field description goes into the error the Finder raises if
   * an id is absent from source, and the typed variants cast the found view to the given class.
   */
  public LiveHubViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.scoresHubCard = finder.findRequiredView(source, R.id.scores_hub_card, "field 'scoresHubCard'");
    target.awayTeamTextView = finder.findRequiredViewAsType(source, R.id.away_team, "field 'awayTeamTextView'", TextView.class);
    target.homeTeamTextView = finder.findRequiredViewAsType(source, R.id.home_team, "field 'homeTeamTextView'", TextView.class);
    target.awayTeamScoreTextView = finder.findRequiredViewAsType(source, R.id.away_team_score, "field 'awayTeamScoreTextView'", TextView.class);
    target.homeTeamScoreTextView = finder.findRequiredViewAsType(source, R.id.home_team_score, "field 'homeTeamScoreTextView'", TextView.class);
    target.finishedLabelTextView = finder.findRequiredViewAsType(source, R.id.finished_label, "field 'finishedLabelTextView'", TextView.class);
    target.inProgressOrScheduledTextView = finder.findRequiredViewAsType(source, R.id.in_progress_or_scheduled, "field 'inProgressOrScheduledTextView'", LinearLayout.class);
    target.clockTextView = finder.findRequiredViewAsType(source, R.id.clock, "field 'clockTextView'", TextView.class);
    target.quarterTextView = finder.findRequiredViewAsType(source, R.id.quarter, "field 'quarterTextView'", TextView.class);
    target.editorNotesTextView = finder.findRequiredViewAsType(source, R.id.editor_notes, "field 'editorNotesTextView'", TextView.class);
    target.liveIconImageView = finder.findRequiredViewAsType(source, R.id.live, "field 'liveIconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scoresHubCard = null;
    target.awayTeamTextView = null;
    target.homeTeamTextView = null;
    target.awayTeamScoreTextView = null;
    target.homeTeamScoreTextView = null;
    target.finishedLabelTextView = null;
    target.inProgressOrScheduledTextView = null;
    target.clockTextView = null;
    target.quarterTextView = null;
    target.editorNotesTextView = null;
    target.liveIconImageView = null;

    this.target = null;
  }
}
