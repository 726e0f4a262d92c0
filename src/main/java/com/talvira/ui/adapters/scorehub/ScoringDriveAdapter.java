/*
 * Displays a mixed list of scoring plays in a RecyclerView, choosing per item between a general
 * play row and a baseball at-bat row. getItemViewType maps the item's class to type 1 or 0,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder picks the binding by
 * holder class and casts the item to match. The list should hold only PlayByPlayViewModel and
 * PlayByPlayEventMLB objects.
 */
package com.talvira.ui.adapters.scorehub;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.scores.PlayByPlayViewModel;
import com.talvira.models.scores.mlb.PlayByPlayEventMLB;
import com.talvira.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoringDriveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Holder for non-baseball plays, created for view type 1.
	 */
	public static class DriveViewHolder extends RecyclerView.ViewHolder {
		
		public TextView titleText;
		public TextView descriptionText;
		public TextView clockText;
		public TextView quarterText;
		
		public View view;

		public DriveViewHolder(View itemView) {
			super(itemView);
			
			view = itemView;
			titleText = (TextView)view.findViewById(R.id.score_hub_lastplay_title);
			descriptionText = (TextView)view.findViewById(R.id.score_hub_lastplay_description);
			clockText = (TextView)view.findViewById(R.id.clock_2nd_display);
			quarterText = (TextView)view.findViewById(R.id.quarter_2nd_display);

		}
	}

	/**
	 * Holder for baseball plays: at-bat text, summary, inning number, half-inning label and a
	 * bases image.
	 */
	public static class MlbDriveViewHolder extends RecyclerView.ViewHolder {

        public TextView atBatText;
        public TextView summaryText;
        public TextView inningText;
        public TextView topOrBottomText;
        public ImageView basesImage;

		public View view;

		public MlbDriveViewHolder(View itemView) {
			super(itemView);

			view = itemView;
            atBatText = (TextView) view.findViewById(R.id.at_bat);
            summaryText = (TextView) view.findViewById(R.id.play_summary);
            inningText = (TextView) view.findViewById(R.id.inning);
            topOrBottomText = (TextView) view.findViewById(R.id.top_or_bottom);
            basesImage = (ImageView) view.findViewById(R.id.mlb_bases);

		}
	}
	
	
	/**
	 * Kept by reference from the caller; it should not change without a notify call, or positions
	 * seen by getItemViewType and binding can disagree.
	 */
	List<Object> items = new ArrayList<Object>();
    /**
     * Sport key passed to formatPeriodFull to word the period label.
     */
    String sport;

	private Context context;

	public ScoringDriveAdapter(	List<Object> drives, String sport, Context context) {
		super();
		this.items = drives;
		this.context = context;
        this.sport = sport;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Any type other than 1 gets the baseball layout, including the superclass default of 0.
        if (type == 1) {
            return new DriveViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.scores_detail_scoring_drive, parent, false));
        } else {
            return new MlbDriveViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.scores_detail_scoring_drive_mlb, parent, false));
        }
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branching on the holder class works because each holder class is created only for its
        // own view type.
        if (holder instanceof DriveViewHolder) {
            PlayByPlayViewModel drive = (PlayByPlayViewModel)items.get(position);
            DriveViewHolder driveHolder = (DriveViewHolder) holder;

            // Title and summary are parsed as HTML, so markup in them is rendered rather than
            // shown as text.
            driveHolder.titleText.setText(Html.fromHtml(drive.getTitle()));
            driveHolder.clockText.setText(GameUtils.stripLeadingZero(drive.getClock()));
            driveHolder.quarterText.setText(GameUtils.formatPeriodFull(sport, drive.getQuarter()));
            driveHolder.descriptionText.setText(Html.fromHtml(drive.getSummary()));
        } else {
            PlayByPlayEventMLB mlbPlayHolder = (PlayByPlayEventMLB)items.get(position);
            MlbDriveViewHolder mlbDriveHolder = (MlbDriveViewHolder) holder;

            // Bold labels are prepended as HTML before parsing, so markup inside the values is
            // parsed too.
            mlbDriveHolder.atBatText.setText(Html.fromHtml("<b>At Bat:</b> " + mlbPlayHolder.getAt_bat()));
            mlbDriveHolder.summaryText.setText(Html.fromHtml("<b>Play Summary:</b> " + mlbPlayHolder.getLast_play()));
            // Inning number followed by whatever suffix ordinalSuffix returns for it.
            mlbDriveHolder.inningText.setText(mlbPlayHolder.getInning() + GameUtils.ordinalSuffix((mlbPlayHolder.getInning())));
            if (mlbPlayHolder.isTop()) {
                mlbDriveHolder.topOrBottomText.setText("Top");
            } else {
                mlbDriveHolder.topOrBottomText.setText("Bot");
            }
            mlbDriveHolder.basesImage.setBackgroundResource(GameUtils.baseRunnersIcon(mlbPlayHolder.isRunner_1b(), mlbPlayHolder.isRunner_2b(), mlbPlayHolder.isRunner_3b()));
        }
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof PlayByPlayViewModel) {
            return 1;
        } else if (items.get(position) instanceof PlayByPlayEventMLB) {
            return 0; //baseball
        } else {
            // An object of any other class gets the superclass value 0, so it is given a baseball
            // holder and binding then fails its cast to PlayByPlayEventMLB with
            // ClassCastException.
            return super.getItemViewType(position);
        }
    }
}
