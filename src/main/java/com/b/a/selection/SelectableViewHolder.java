package com.b.a.selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class of ViewHolders for on-click selectable item
 *
 */
public class SelectableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Toggle listener interface for selection or deselection event.
     */
    public interface ToggleListener {
        /**
         * on selected
         * @param position selected index
         */
        void onSelected(int position);

        /**
         * on deselected
         * @param position deselected index
         */
        void onDeselected(int position);
    }

    /**
     * Starts false. A reused holder keeps the value from its previous item until setChecked is
     * called.
     */
    private boolean checked;
    private ToggleListener listener;

    public SelectableViewHolder(View itemView) {
        super(itemView);
        this.checked = false;
    }

    /** bind click listener */
    public void bindClickListener() {
        // Until this runs, clicks on the item view do not toggle it.
        itemView.setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only stores the flag. Neither onCheckedChanged nor the toggle listener is called from here.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setToggleListener(ToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicking flips the state: a checked item is deselected and an unchecked one is selected.
        if (checked) {
            onDeselect();
        } else {
            onSelect();
        }
    }


    protected void onSelect() {
        // The flag is set before the callbacks run, so onCheckedChanged and the listener already
        // see the new isChecked() value.
        setChecked(true);
        onCheckedChanged(false);
        if (null != listener) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while adapter updates are
            // pending.
            listener.onSelected(getAdapterPosition());
        }
    }

    protected void onDeselect() {
        setChecked(false);
        onCheckedChanged(true);
        if (null != listener) {
            listener.onDeselected(getAdapterPosition());
        }
    }

    /**
     * Checked stated changed callback.
     * Default is empty implementation.
     * @param toCheck false when the item has just been checked, true when it has just been unchecked.
     */
    public void onCheckedChanged(boolean toCheck) {}

    /**
     * Whether the item can be toggled; subclasses may override.
     * @return if the item is selectable
     */
    public boolean isToggleable() {
        return true;
    }

}
