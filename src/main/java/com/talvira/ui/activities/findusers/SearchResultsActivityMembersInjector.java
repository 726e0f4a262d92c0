/*
 * Fills a SearchResultsActivity's searchPresenter and eventBus from two providers, after passing
 * the bus provider on for the nav-drawer base members. create and the constructor only store the
 * providers; values are fetched on each injectMembers call.
 */
package com.talvira.ui.activities.findusers;

import com.talvira.data.findusers.QueryController;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsActivityMembersInjector implements MembersInjector<SearchResultsActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<QueryController> presenterProvider;

  public SearchResultsActivityMembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<QueryController> presenterProvider) {
    // Java asserts run only with assertions enabled; otherwise a null provider fails at its first
    // get.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchResultsActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<QueryController> presenterProvider) {
    return new SearchResultsActivityMembersInjector(
        eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SearchResultsActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NavDrawerActivityMembersInjector.injectNavDrawer(
        instance, eventBusProvider);
    // The provider is named presenterProvider but fills the searchPresenter field; both refer to
    // the QueryController.
    instance.searchPresenter = presenterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
