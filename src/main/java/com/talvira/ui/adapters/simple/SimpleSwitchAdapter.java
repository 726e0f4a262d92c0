/*
 * Shows rows of a title and a switch, built from a list of switch item models. Listeners are
 * attached once per holder in onCreateViewHolder and look up the holder's position at tap time, so
 * binding only copies the title and the checked state. Label taps go to onItemClick. Switch
 * changes go to onItemToggled, except while the adapter is binding, which the shared binding flag
 * screens out.
 */
package com.talvira.ui.adapters.simple;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.general.SimpleSwitchItemModel;

import java.util.List;

public class SimpleSwitchAdapter
        extends RecyclerView.Adapter<SimpleSwitchAdapter.SimpleSwitchViewHolder> {

    private List<SimpleSwitchItemModel> items;
    private int layoutResId;
    private OnSwitchActionListener listener;
    /**
     * True only between the two statements around setChecked in onBindViewHolder; every holder's
     * change listener reads this one field.
     */
    private boolean binding;

    public SimpleSwitchAdapter(int layoutResId, List<SimpleSwitchItemModel> items,
                               OnSwitchActionListener listener) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.listener = listener;
    }

    @Override
    public SimpleSwitchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutResId, viewGroup, false);
        final SimpleSwitchViewHolder holder = new SimpleSwitchViewHolder(v);
        // Set once per holder rather than on each bind; getAdapterPosition gives the row's
        // position at the moment of the tap.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (binding) {
                    return;
                }
                // The model's checked value is not written here; the listener gets the position
                // and the new state and decides what to store.
                listener.onItemToggled(holder.getAdapterPosition(), isChecked);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SimpleSwitchViewHolder simpleSwitchViewHolder, int i) {
        SimpleSwitchItemModel itemModel = items.get(i);
        simpleSwitchViewHolder.label.setText(itemModel.getTitle());
        // setChecked fires the change listener above when the value differs from the switch's
        // current state, so the binding flag keeps it from calling onItemToggled without a user tap.
        binding = true;
        simpleSwitchViewHolder.toggle.setChecked(itemModel.isChecked());
        // Cleared right after, so later user taps reach the listener again.
        binding = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SimpleSwitchViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public Switch toggle;

        public SimpleSwitchViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView
                    .findViewById(R.id.text_view_simple_recycler_view_item);
            toggle = (Switch) itemView
                    .findViewById(R.id.switch_simple_recycler_view_item);
        }
    }

    /**
     * Positions come from getAdapterPosition; newStatus is the switch's state after the change.
     */
    public interface OnSwitchActionListener {
        void onItemClick(int position);

        void onItemToggled(int position, boolean newStatus);
    }
}
