/*
 * Displays a list of plain strings, one per row, using a layout the caller chooses. The click
 * listener is wired to the label once, when a holder is created, and reads the holder's adapter
 * position at tap time, so rebinding a recycled row only swaps the text.
 */
package com.talvira.ui.adapters.simple;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;

import java.util.List;

public class SimpleTextAdapter
        extends RecyclerView.Adapter<SimpleTextAdapter.SimpleTextViewHolder> {

    private int layoutResId;
    private OnItemClickListener listener;
    /**
     * Strings are shown as they are; this is the caller's list, read on every bind and count.
     */
    private List<String> items;

    public SimpleTextAdapter(int layoutResId, List<String> items,
                             OnItemClickListener listener) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.listener = listener;
    }

    @Override
    public SimpleTextViewHolder onCreateViewHolder(ViewGroup viewGroup, int whatever) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutResId, viewGroup, false);
        final SimpleTextViewHolder holder = new SimpleTextViewHolder(v);
        // Only the label takes taps, not the whole row, so the layout's other areas do not report
        // clicks.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleTextAdapter.this.listener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SimpleTextViewHolder holder, int i) {
        holder.label.setText(items.get(i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SimpleTextViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public SimpleTextViewHolder(View itemView) {
            super(itemView);
            // The layout must hold text_view_simple_recycler_view_item, the same id
            // SimpleSwitchAdapter uses for its title.
            label = (TextView) itemView
                    .findViewById(R.id.text_view_simple_recycler_view_item);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
