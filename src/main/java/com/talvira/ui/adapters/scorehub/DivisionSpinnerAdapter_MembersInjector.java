/*
 * Dagger members injector that fills the adapter's bus field; each injectMembers call asks the
 * provider again, and a null instance throws NullPointerException.
 */
package com.talvira.ui.adapters.scorehub;

import com.squareup.otto.Bus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DivisionSpinnerAdapter_MembersInjector implements MembersInjector<DivisionSpinnerAdapter> {

  private final Provider<Bus> busProvider;

  public DivisionSpinnerAdapter_MembersInjector(Provider<Bus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<DivisionSpinnerAdapter> create(Provider<Bus> busProvider) {
    return new DivisionSpinnerAdapter_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(DivisionSpinnerAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets the field from outside the class, so the adapter's bus field cannot be private.
    instance.bus = busProvider.get();
  }
}
