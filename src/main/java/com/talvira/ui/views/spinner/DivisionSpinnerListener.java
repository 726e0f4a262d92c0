/*
 * Handles spinner selections. The constructor has the provider from ApiProviderLocator inject the
 * Bus, and keeps the context's Resources. Each selection casts the adapter item to Division and
 * posts it wrapped in a DivisionHolder.
 */
package com.talvira.ui.views.spinner;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.talvira.api.provider.ApiProviderLocator;
import com.talvira.bus.events.scores.DivisionHolder;
import com.talvira.models.scores.Division;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Posts the selected division on the event bus.
 */

public class DivisionSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Set during the constructor by the injector, which must run before any selection arrives.
     */
    @Inject
    Bus eventBus;
    Resources resources = null;

    public DivisionSpinnerListener(Context context){
        ApiProviderLocator.getApiProvider(context).inject(this);
        resources = context.getResources();
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The spinner's adapter must hold Division items, or this cast throws ClassCastException.
        Division division = (Division)parent.getItemAtPosition(position);
        eventBus.post(new DivisionHolder(division));
    }

    /**
     * Clearing the selection posts nothing.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> parent) {

    }
}
