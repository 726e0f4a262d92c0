/*
 * Shows a model's scores games as swipeable pages, inflating one card per page and filling in
 * teams, scores, clock, quarter, notes and status labels. The constructor subscribes the adapter
 * to the model, and each data change calls notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, that call makes the pager rebuild every page. With two or more games the page
 * count is Integer.MAX_VALUE and each requested position is folded back onto the game list by
 * modulo, so swiping never reaches an end. A tap on a card hands the game at that index to the
 * registered GameClickListener.
 */
package com.talvira.ui.adapters.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.scores.ScoresGame;
import com.talvira.ui.adapters.home.listitems.LiveHubModel;
import com.talvira.util.AppUtils;

public class LiveHubAdapter extends PagerAdapter implements LiveHubModel.Observer {

    private LiveHubModel model;
    private Context context;
    private GameClickListener clickListener;

    /**
     * The model must be non-null, since it is used at once to register this adapter as its
     * observer.
     */
    public LiveHubAdapter(Context context, LiveHubModel model) {
        this.context = context;
        this.model = model;
        model.addDataObserver(this);
    }

    public void setClickListener(GameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Requires at least one game, because the modulo divides by getGameCount and zero would throw
     * ArithmeticException. Example: with 3 games, position 7 becomes 7 % 3 = 1. The inflated view
     * itself is returned as the page key, which isViewFromObject and destroyItem rely on.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // in case we have only 1 game, we have a neutral state so the array index will be 0
        final int normalizedPosition = position % getGameCount();

        View itemView = LayoutInflater.from(context).inflate(R.layout.view_pager_item_live_hub, container, false);
        ViewHolder holder = new ViewHolder(itemView);

        // The handler gets the folded index, so every copy of the same game along the endless
        // strip opens that game.
        bindClickListener(holder, normalizedPosition);

        bindGame(holder, model.getScoresGames().get(normalizedPosition));

        container.addView(itemView);
        return itemView;
    }

    private void bindClickListener(ViewHolder holder, final int position) {
        holder.scoresHubCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time and the index checked, because the model
                // may hold fewer games than when this page was built.
                if (clickListener != null && !model.getScoresGames().isEmpty()
                        && AppUtils.isValidIndex(model.getScoresGames(), position)) {
                    clickListener.onGameClick(model.getScoresGames().get(position));
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Zero or one game gives a plain count with no wrapping, while two or more turn on the
        // endless strip.
        if (model.getScoresGames().size() < 2) {
            return model.getScoresGames().size();
        }
        return Integer.MAX_VALUE;
    }

    public int getGameCount() {
        return model.getScoresGames().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate all
        // pages, so new data shows at once.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // A single card nearly fills the width, while 0.9 leaves part of the next page in view.
        if (model.getScoresGames().isEmpty() || model.getScoresGames().size() == 1) {
            return 0.98f;
        } else {
            return 0.9f;
        }
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    private void bindGame(ViewHolder holder, ScoresGame game) {
        holder.homeTeamTextView.setText(game.getHomeTeamLong());
        holder.awayTeamTextView.setText(game.getAwayTeamLong());

        holder.homeTeamScoreTextView.setText(game.getHome_points());
        holder.awayTeamScoreTextView.setText(game.getAway_points());

        if (game.getEditor_notes() != null && !game.getEditor_notes().isEmpty()) {
            holder.editorNotesTextView.setText(game.getEditor_notes());
            holder.editorNotesTextView.setVisibility(View.VISIBLE);
        } else {
            holder.editorNotesTextView.setVisibility(View.GONE);
        }

        holder.finishedLabelTextView.setText(game.getFinalLabel());

        // Clock and quarter texts are set even when empty and then hidden, so a blank label takes
        // no space.
        String clockLabel = game.getClockLabel();
        holder.clockTextView.setText(clockLabel);
        if (clockLabel != null && !clockLabel.isEmpty()) {
            holder.clockTextView.setVisibility(View.VISIBLE);
        } else {
            holder.clockTextView.setVisibility(View.GONE);
        }

        String quarter = game.getQuarterLabel();
        holder.quarterTextView.setText(quarter);
        if (quarter != null && !quarter.isEmpty()) {
            holder.quarterTextView.setVisibility(View.VISIBLE);
        } else {
            holder.quarterTextView.setVisibility(View.GONE);
        }

        if (game.isLive()) {
            holder.liveIconImageView.setVisibility(View.VISIBLE);
        } else {
            holder.liveIconImageView.setVisibility(View.GONE);
        }

        // Any of these five states shows the final label in place of the in-progress or scheduled
        // block, and the two are always opposite.
        if (game.isFinished() || game.isHalfTime() || game.isCanceled() || game.isPostponed() || game.isSuspended()) {
            holder.finishedLabelTextView.setVisibility(View.VISIBLE);
            holder.inProgressOrScheduledTextView.setVisibility(View.GONE);
        } else {
            holder.finishedLabelTextView.setVisibility(View.GONE);
            holder.inProgressOrScheduledTextView.setVisibility(View.VISIBLE);
        }

        // Scores show for every state except scheduled, whatever label was chosen above.
        if (game.isScheduled()) {
            holder.homeTeamScoreTextView.setVisibility(View.GONE);
            holder.awayTeamScoreTextView.setVisibility(View.GONE);
        } else {
            holder.homeTeamScoreTextView.setVisibility(View.VISIBLE);
            holder.awayTeamScoreTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner class with one instance per page, which ButterKnife fills from the inflated page by
     * the ids on its fields.
     */
    public class ViewHolder {
        @BindView(R.id.scores_hub_card)
        View scoresHubCard;

        @BindView(R.id.home_team)
        TextView homeTeamTextView;

        @BindView(R.id.away_team)
        TextView awayTeamTextView;

        @BindView(R.id.home_team_score)
        TextView homeTeamScoreTextView;

        @BindView(R.id.away_team_score)
        TextView awayTeamScoreTextView;

        @BindView(R.id.quarter)
        TextView quarterTextView;

        @BindView(R.id.clock)
        TextView clockTextView;

        @BindView(R.id.editor_notes)
        TextView editorNotesTextView;

        @BindView(R.id.live)
        ImageView liveIconImageView;

        @BindView(R.id.finished_label)
        TextView finishedLabelTextView;

        @BindView(R.id.in_progress_or_scheduled)
        LinearLayout inProgressOrScheduledTextView;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public interface GameClickListener {
        void onGameClick(ScoresGame game);
    }
}
