/*
 * Dagger members injector that fills FetchUserProfileJob's three package-private @Inject fields
 * from providers. create and the constructor keep one provider per field. injectMembers rejects a
 * null job, then calls get() on each provider once per job. Each job therefore holds whatever its
 * provider returned at that moment.
 */
package com.talvira.jobs2;

import android.content.Context;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchUserProfileJob_MembersInjector implements
		MembersInjector<FetchUserProfileJob> {
	private final Provider<Bus> busProvider;

	private final Provider<DjangoApi> apiProvider;

	private final Provider<Context> contextProvider;

	public FetchUserProfileJob_MembersInjector(Provider<Bus> busProvider,
			Provider<DjangoApi> apiProvider, Provider<Context> contextProvider) {
		// Java assert checks only run when assertions are enabled; otherwise a null provider is
		// stored and fails later at get().
		assert busProvider != null;
		this.busProvider = busProvider;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	public static MembersInjector<FetchUserProfileJob> create(
			Provider<Bus> busProvider, Provider<DjangoApi> apiProvider,
			Provider<Context> contextProvider) {
		return new FetchUserProfileJob_MembersInjector(busProvider,
				apiProvider, contextProvider);
	}

	@Override
	public void injectMembers(FetchUserProfileJob instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// Direct field writes work because the job's fields are package-private and this class is
		// in the same package.
		instance.eventBus = busProvider.get();
		instance.api = apiProvider.get();
		instance.context = contextProvider.get();
	}
}
