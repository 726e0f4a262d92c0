/*
 * Lists the choices of a poll and switches each row between a voting mode and a results mode,
 * depending on whether the choice's poll has been voted on. Before voting, tapping a row makes it
 * the only selected choice, rebinds the list and tells the optional ChoiceSelectedListener, and
 * the selected row's icon springs into place. After voting, taps are ignored and each row shows a
 * result bar and percentage animated by ProgressAnimation, bold for the selected choice and
 * colored by whether the choice won. Selection is stored on the PollChoice objects themselves, so
 * it is shared with whoever holds the list.
 */
package com.talvira.ui.adapters.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.explore.Poll;
import com.talvira.models.explore.PollChoice;
import com.talvira.ui.animation.ProgressAnimation;
import com.talvira.util.AppUtils;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.List;

public class PollChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class PollChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView choiceName;
        public ImageView selectedIcon;
        public TextView resultPercent;
        public View resultBar;
        public View choiceCircle;

        public PollChoiceViewHolder(View itemView) {
            super(itemView);

            choiceName = (TextView) itemView.findViewById(R.id.choice_name);
            selectedIcon = (ImageView) itemView.findViewById(R.id.choice_selected);
            resultPercent = (TextView) itemView.findViewById(R.id.result_percent);
            resultBar = itemView.findViewById(R.id.result_bar);
            choiceCircle = itemView.findViewById(R.id.choice_circle);
        }
    }

    private Context context;
    /**
     * Shared with the caller; taps change the selection flags of these objects in place.
     */
    List<PollChoice> choices;
    
    private ChoiceSelectedListener listener;

    public PollChoiceAdapter(Context context, List<PollChoice> choices) {
        this.context = context;
        this.choices = choices;
    }

    public void setListener(ChoiceSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_poll_item, parent, false);
        return new PollChoiceViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final PollChoiceViewHolder itemHolder = (PollChoiceViewHolder) holder;
        final PollChoice choice = choices.get(i);
        Poll poll = choice.getPoll();
        itemHolder.choiceName.setText(choice.getValue());

        // Read from the choice's own poll on every bind, so a change in voting state shows after
        // the next rebind.
        if (poll.isHasBeenVotedOn()) {
            itemHolder.resultBar.setVisibility(View.VISIBLE);
            itemHolder.resultPercent.setVisibility(View.VISIBLE);
            itemHolder.selectedIcon.setVisibility(View.GONE);
            itemHolder.choiceCircle.setVisibility(View.GONE);

            // Built from both result views and the choice's percentage, and started on the
            // percentage view once its duration is set below.
            ProgressAnimation animation = new ProgressAnimation(itemHolder.resultBar, itemHolder.resultPercent,
                    choice.getPercentage());

            if (choice.isSelected()) {
                // The selected choice's name and percentage are bolded through HTML, and the
                // animation is switched to HTML mode to match.
                itemHolder.choiceName.setText(AppUtils.fromHtml("<b>" + choice.getValue() + "</b>"));
                itemHolder.resultPercent.setText(AppUtils.fromHtml("<b>" + choice.getPercentage() + "%</b>"));
                animation.setUseHtml(true);
            } else {
                itemHolder.choiceName.setText(choice.getValue());
                itemHolder.resultPercent.setText(choice.getPercentage() + "%");
            }

            if (choice.isWinner()) {
                itemHolder.resultBar.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.explore_polls_progress_bar_winner_color));
            } else {
                itemHolder.resultBar.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.explore_polls_progress_bar_not_winner_color));
            }

            animation.setDuration(1500);
            itemHolder.resultPercent.startAnimation(animation);
        } else {
            itemHolder.resultBar.setVisibility(View.GONE);
            itemHolder.resultPercent.setVisibility(View.GONE);
            itemHolder.choiceCircle.setVisibility(View.VISIBLE);

            if (choice.isSelected()) {
                itemHolder.selectedIcon.setVisibility(View.VISIBLE);

                // Each bind of a selected row builds a new spring with tension 800 and friction 20
                // that runs toward the end value of 1.
                SpringConfig config = new SpringConfig(800, 20);
                Spring spring = SpringSystem.create().createSpring();
                spring.addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        // Scale is 2 minus the spring value: at 0 the icon is doubled and at 1 it
                        // is normal size, so it shrinks into place.
                        float scale = 2 - (1 * (float)spring.getCurrentValue());
                        itemHolder.selectedIcon.setScaleX(scale);
                        itemHolder.selectedIcon.setScaleY(scale);
                    }
                });
                spring.setSpringConfig(config);
                spring.setEndValue(1);
            } else {
                itemHolder.selectedIcon.setVisibility(View.GONE);
            }
        }

        final PollChoiceAdapter adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The poll is read at tap time, so taps do nothing once a vote has been recorded.
                if (!choice.getPoll().isHasBeenVotedOn()) {
                    // Clearing every choice first keeps at most one selected.
                    for (PollChoice c : choices) {
                        c.setSelected(false);
                    }

                    choice.setSelected(true);
                    // The whole list is rebound so the old selection's icon hides and the new one
                    // animates.
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onChoiceSelected();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    /**
     * Called after a tap changes the selection, without saying which choice was picked.
     */
    public interface ChoiceSelectedListener {
        public void onChoiceSelected();
    }
}
