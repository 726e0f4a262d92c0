/*
 * Dagger members injector for UserProfileActivity. It stores Bus and DjangoApi providers, and on
 * injection it runs the shared nav-drawer injection with the bus provider, then assigns the
 * activity's djangoApi field.
 */
package com.talvira.ui.activities.userprofile;

import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements dagger.MembersInjector<UserProfileActivity> {
	private final Provider<com.squareup.otto.Bus> busProvider;
	private final Provider<DjangoApi> djangoApiProvider;

	public UserProfileActivity_MembersInjector(Provider<com.squareup.otto.Bus> busProvider, Provider<DjangoApi> djangoApiProvider) {  
		// The checks are assert statements and run only when Java assertions are enabled.
		assert busProvider != null;
		this.busProvider = busProvider;  
		assert djangoApiProvider != null;
		this.djangoApiProvider = djangoApiProvider;
	}
	
	public static dagger.MembersInjector<UserProfileActivity> create(Provider<com.squareup.otto.Bus> busProvider, Provider<DjangoApi> djangoApiProvider) {  
		return new UserProfileActivity_MembersInjector(busProvider, djangoApiProvider);
	}

	@Override
	public void injectMembers(UserProfileActivity instance) {
		// A null target is rejected with a NullPointerException before any field is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		NavDrawerActivityMembersInjector.injectNavDrawer(instance, busProvider);  
		// The provider is queried anew for each activity instance passed in.
		instance.djangoApi = djangoApiProvider.get();
	}

}
