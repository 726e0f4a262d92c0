/*
 * Dagger members injector for FollowTeamJob that sets its bus, api and context fields from three
 * providers. The providers are held from construction on. injectMembers throws
 * NullPointerException for a null job and otherwise calls get() on each provider once, every time
 * a job is injected.
 */
package com.talvira.jobs2;

import android.content.Context;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowTeamJob_MembersInjector implements
		MembersInjector<FollowTeamJob> {
	private final Provider<Bus> busProvider;

	private final Provider<DjangoApi> apiProvider;

	private final Provider<Context> contextProvider;

	public FollowTeamJob_MembersInjector(Provider<Bus> busProvider,
			Provider<DjangoApi> apiProvider, Provider<Context> contextProvider) {
		// These asserts do nothing unless assertions are enabled, so null providers can slip
		// through to injectMembers.
		assert busProvider != null;
		this.busProvider = busProvider;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	public static MembersInjector<FollowTeamJob> create(
			Provider<Bus> busProvider, Provider<DjangoApi> apiProvider,
			Provider<Context> contextProvider) {
		return new FollowTeamJob_MembersInjector(busProvider,
				apiProvider, contextProvider);
	}

	@Override
	public void injectMembers(FollowTeamJob instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// The target fields are transient in the job, so these values must be injected again
		// whenever a job is rebuilt from storage.
		instance.eventBus = busProvider.get();
		instance.api = apiProvider.get();
		instance.context = contextProvider.get();
	}
}
