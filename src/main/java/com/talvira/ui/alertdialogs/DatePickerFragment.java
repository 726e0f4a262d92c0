/*
 * Shows a DatePickerDialog that opens on a date stored in the fragment's arguments and passes the
 * picked day to a listener set from outside. newInstance puts the date into the argument bundle,
 * onCreateDialog reads it back to set the picker's start, and onDateSet, called by the dialog,
 * builds a Date and hands it on.
 */
package com.talvira.ui.alertdialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog that opens on the given date and reports the chosen day to its listener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String ARG_DATE = "date";

    private OnDateSelectedListener listener;

    /**
     * Keeping the date in the arguments, rather than in a field, lets it survive the fragment
     * being recreated.
     */
    public static DatePickerFragment newInstance(Date date) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current moment, so the picker then opens on
        // today.
        Date date = (Date) getArguments().getSerializable(ARG_DATE);
        if (date != null) {
            calendar.setTime(date);
        }

        // Calendar.MONTH is zero-based, the same as DatePickerDialog's month, so no shift is
        // needed in either direction.
        return new DatePickerDialog(getActivity(), this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // A dialog restored after recreation has no listener; the choice is then dropped.
        if (listener == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // set(year, month, day) keeps the hour, minute and seconds that getInstance gave, so
        // picking 3 March at 14:05 sends a Date of 3 March 14:05 rather than midnight.
        calendar.set(year, month, dayOfMonth);
        listener.onDateSelected(calendar.getTime());
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
