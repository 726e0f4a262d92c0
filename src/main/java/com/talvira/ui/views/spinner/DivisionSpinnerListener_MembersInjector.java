/*
 * A Dagger members injector that holds a Provider of Bus and, on each injectMembers call, sets the
 * listener's eventBus from provider.get(); create is a factory for it.
 */
package com.talvira.ui.views.spinner;

import com.squareup.otto.Bus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DivisionSpinnerListener_MembersInjector implements MembersInjector<DivisionSpinnerListener> {
    private final Provider<Bus> busProvider;

    public DivisionSpinnerListener_MembersInjector(Provider<Bus> busProvider) {
        // Runs only with assertions enabled; otherwise a null provider is stored and fails with a
        // NullPointerException at injection.
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    public static MembersInjector<DivisionSpinnerListener> create(Provider<Bus> busProvider) {
        return new DivisionSpinnerListener_MembersInjector(busProvider);
    }

    @Override
    public void injectMembers(DivisionSpinnerListener instance) {
        if (instance == null) {
            // A null target fails at once with a clear message instead of at the field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = busProvider.get();
    }
}
