/*
 * Shows a list of small stories, each as a title and an image loaded through ImageUtils, in a
 * single row layout. Taps go to an optional StoryClickListener along with the tapped view and the
 * story at the row's current position.
 */
package com.talvira.ui.adapters.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.explore.ISmallStory;
import com.talvira.util.ImageUtils;

import java.util.List;

public class SmallStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ISmallStory> stories;
    private StoryClickListener listener;

    private String filter;

    public SmallStoryAdapter(Context context, List<ISmallStory> stories) {
        this.context = context;
        this.stories = stories;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setListener(StoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_small_story, parent,
                false);
        return new SmallStoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SmallStoryViewHolder itemHolder = (SmallStoryViewHolder) holder;
        final ISmallStory story = stories.get(position);

        itemHolder.title.setText(story.getTitle());

        // Loads with the context given to the constructor rather than the row's own context.
        ImageUtils.loadImage(context, story.getImage(), itemHolder.image);

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so the story
                // matches the row even after items move; NO_POSITION, reported while the row is
                // being removed or before the next layout, is ignored, as is a tap with no
                // listener set.
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onStoryClick(v, stories.get(adapterPosition));
                }
            }
        });
    }

    /**
     * Finds the title and image views once per inflated row.
     */
    public static class SmallStoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public SmallStoryViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    public interface StoryClickListener {
        public void onStoryClick(View view, ISmallStory story);
    }
}
