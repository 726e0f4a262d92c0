/*
 * A Dagger members injector that holds a Provider of Bus and sets StringSpinnerListener's eventBus
 * from provider.get() on each injectMembers call; create builds one.
 */
package com.talvira.ui.views.spinner;

import com.squareup.otto.Bus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StringSpinnerListener_MembersInjector implements MembersInjector<StringSpinnerListener> {
    private final Provider<Bus> busProvider;

    public StringSpinnerListener_MembersInjector(Provider<Bus> busProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at
        // injectMembers with a NullPointerException.
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    public static MembersInjector<StringSpinnerListener> create(Provider<Bus> busProvider) {
        return new StringSpinnerListener_MembersInjector(busProvider);
    }

    @Override
    public void injectMembers(StringSpinnerListener instance) {
        if (instance == null) {
            // Rejects a null target with an explicit message before the field is written.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = busProvider.get();
    }
}
