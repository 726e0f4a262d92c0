/*
 * Dagger members injector for UnfollowTeamJob that sets its bus, context and api fields from
 * providers. Its constructor and create take the context provider before the api provider, unlike
 * the other injectors here, so callers must pass them in that order. injectMembers rejects a null
 * job and calls get() once per provider per injection.
 */
package com.talvira.jobs2;

import android.content.Context;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnfollowTeamJob_MembersInjector implements
		MembersInjector<UnfollowTeamJob> {
	private final Provider<Bus> busProvider;

	private final Provider<Context> contextProvider;

	private final Provider<DjangoApi> apiProvider;

	public UnfollowTeamJob_MembersInjector(Provider<Bus> busProvider,
			Provider<Context> contextProvider, Provider<DjangoApi> apiProvider) {
		// Asserts are skipped unless assertions are enabled, so a null provider may be stored
		// unchecked.
		assert busProvider != null;
		this.busProvider = busProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
	}

	public static MembersInjector<UnfollowTeamJob> create(
			Provider<Bus> busProvider, Provider<Context> contextProvider,
			Provider<DjangoApi> apiProvider) {
		return new UnfollowTeamJob_MembersInjector(busProvider,
				contextProvider, apiProvider);
	}

	@Override
	public void injectMembers(UnfollowTeamJob instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// Assignments follow the field order of the job: bus, context, then api.
		instance.eventBus = busProvider.get();
		instance.context = contextProvider.get();
		instance.api = apiProvider.get();
	}
}
