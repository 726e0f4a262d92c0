/*
 * Shows ScoresDetailPointHolder items as three lines of text each in a RecyclerView. The expanded
 * flag, fixed at construction, decides for the whole list whether items keep their inflated width
 * or are narrowed to 20dp.
 */
package com.talvira.ui.adapters.scorehub;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.scores.ScoresDetailPointHolder;

import java.util.ArrayList;
import java.util.List;

public class ScoresSummaryPointsAdapter extends RecyclerView.Adapter {

	public static class PointViewHolder extends RecyclerView.ViewHolder {
		public TextView firstLine;
		public TextView secondLine;
		public TextView thirdLine;
		
		public View view;

		public PointViewHolder(View itemView) {
			super(itemView);
			
			view = itemView;
			firstLine = (TextView)view.findViewById(R.id.scores_detail_points_first_line);	
			secondLine = (TextView)view.findViewById(R.id.scores_detail_points_second_line);		
			thirdLine = (TextView)view.findViewById(R.id.scores_detail_points_third_line);	
		}
	}
	


	private Context context;
	
	
	/**
	 * Replaced by the caller's list in the constructor and used directly, so later changes to that
	 * list appear after a notify call.
	 */
	List<ScoresDetailPointHolder> points = new ArrayList<ScoresDetailPointHolder>();
		boolean expanded;
	public ScoresSummaryPointsAdapter(
			List<ScoresDetailPointHolder> drives, boolean expanded, Context context) {
		super();
		this.points = drives;
		this.expanded = expanded;
		this.context = context;
	}

	@Override
	public PointViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		return new PointViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.scores_detail_summary_points_column, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only builds PointViewHolder.
		bindViewHolder((PointViewHolder) holder, position);
	}

	/**
	 * Public so a typed holder can be bound directly; position must be within points.
	 */
	public void bindViewHolder(PointViewHolder holder, int position) {
		ScoresDetailPointHolder point = points.get(position);
		
		holder.firstLine.setText(point.getFirstLine());		
		holder.secondLine.setText(point.getSecondLine());
		holder.thirdLine.setText(point.getThirdLine());
		
		if(!expanded){
			// Converts 20dp to pixels for the current screen; at a density of 2.0 that is 40.0,
			// truncated to 40 when stored as the width. Expanded lists skip this and keep the
			// layout's own width.
			float widthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
	        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.view.getLayoutParams();
	        lp.width = (int) widthPx;
	        holder.view.setLayoutParams(lp);
		}
	}
	

	@Override
	public int getItemCount() {
		return points.size();
	}


	
}
