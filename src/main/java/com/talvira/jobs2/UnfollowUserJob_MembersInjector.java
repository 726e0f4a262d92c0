/*
 * Dagger members injector for UnfollowUserJob that copies one value from each of three providers
 * into the job's package-private bus, api and context fields. create only forwards to the
 * constructor. injectMembers throws NullPointerException on a null job. It calls each provider's
 * get() again for every job it injects.
 */
package com.talvira.jobs2;

import android.content.Context;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnfollowUserJob_MembersInjector implements
		MembersInjector<UnfollowUserJob> {
	private final Provider<Bus> busProvider;

	private final Provider<DjangoApi> apiProvider;

	private final Provider<Context> contextProvider;

	public UnfollowUserJob_MembersInjector(Provider<Bus> busProvider,
			Provider<DjangoApi> apiProvider, Provider<Context> contextProvider) {
		// Java asserts only run when assertions are enabled, so these checks cannot be relied on
		// to stop null providers.
		assert busProvider != null;
		this.busProvider = busProvider;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	public static MembersInjector<UnfollowUserJob> create(
			Provider<Bus> busProvider, Provider<DjangoApi> apiProvider,
			Provider<Context> contextProvider) {
		return new UnfollowUserJob_MembersInjector(busProvider,
				apiProvider, contextProvider);
	}

	@Override
	public void injectMembers(UnfollowUserJob instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// All three fields must be set before onAdded runs, since it reads the stored profile
		// through the application context and onRun uses api and eventBus.
		instance.eventBus = busProvider.get();
		instance.api = apiProvider.get();
		instance.context = contextProvider.get();
	}
}
