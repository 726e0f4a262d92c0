/*
 * Adds sticky date headers to the scores list built by ScoresHubAdapter, grouping games by the
 * calendar day they are scheduled on. getHeaderId gives every game on the same day the same id,
 * and onBindHeaderViewHolder writes that day's date with a Today, Yesterday or Tomorrow prefix
 * where it applies.
 */
package com.talvira.ui.adapters.scorehub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.scores.ScoresGame;
import com.talvira.ui.fragments.home.ScoresFragment;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SectionHeaderAdapter extends ScoresHubAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Full month name then the day number without padding, in the device's default locale.
     */
    String datePattern = "MMMM d";
    SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

    /**
     * Loaded in onCreateHeaderViewHolder and applied only to today's header, so it is set only
     * once a header has been created.
     */
    Typeface typeface = null;

    public SectionHeaderAdapter(ArrayList<ScoresGame> data,
                                List<ScoresFragment.DisplayType> listHeaders, Activity activity) {
        super(data, listHeaders, activity);
    }

    @Override
	public long getHeaderId(int position) {
		ScoresGame game = getGame(position);
		if (game == null)
			return -1;

		Date gameDate = game.getScheduled();
		Calendar cal = Calendar.getInstance();
		cal.setTime(gameDate);
		// Year times 1000 plus day of year is unique per day because day of year never exceeds
		// 366; day 33 of year Y gives Y*1000+33. A missing game gets -1, which no real date
		// produces.
		return cal.get(Calendar.YEAR) * 1000L + cal.get(Calendar.DAY_OF_YEAR);
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        Context context = parent.getContext();

        // Reads the font asset on every header creation and overwrites the shared field.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");

        View view = null;

        try {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.scores_hub_section, parent, false);

            return new HeaderViewHolder(view) {};

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only when inflating the header layout throws.
        return null;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		TextView headerText = (TextView) holder.itemView.findViewById(R.id.scores_hub_date);
        
        ScoresGame game = getGame(position);
        if (game == null)
        	return;
        
        Date gameDate = game.getScheduled();
        
        String dateString = dateFormat.format(gameDate);

		// today, yesterday, tomorrow
		if (game.isToday()) {
			dateString = "Today, " + dateString;
			headerText.setTypeface(typeface);

		} else if (game.isYesterday()) {
			dateString = "Yesterday, " + dateString;

		} else if (game.isTomorrow()) {
			dateString = "Tomorrow, " + dateString;
		}

		headerText.setText(Html.fromHtml(dateString));
	}
	
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }
}
