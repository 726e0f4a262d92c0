package com.talvira.ui.views.spinner;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.talvira.api.provider.ApiProviderLocator;
import com.talvira.bus.events.scores.LeagueSelectedEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Posts the selected string on the event bus.
 */

public class StringSpinnerListener implements AdapterView.OnItemSelectedListener {

    @Inject
    Bus eventBus;
    Resources resources = null;

    public StringSpinnerListener(Context context){
        // Must run before any selection, because onItemSelected posts on the injected eventBus.
        ApiProviderLocator.getApiProvider(context).inject(this);
        resources = context.getResources();
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The adapter's items must be Strings; any other type throws ClassCastException here.
        String value = (String)parent.getItemAtPosition(position);
        // The value is posted wrapped in a LeagueSelectedEvent rather than as a bare string.
        eventBus.post(new LeagueSelectedEvent(value));
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {

    }
}
