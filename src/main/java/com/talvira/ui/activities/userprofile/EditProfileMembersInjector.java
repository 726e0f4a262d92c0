package com.talvira.ui.activities.userprofile;

import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;

import javax.inject.Provider;

/**
 * Fills the EditProfileActivity fields: first the nav-drawer members from the bus provider, then
 * djangoApi.
 */
public final class EditProfileMembersInjector implements c.b_2<EditProfileActivity> {
	private final Provider<com.squareup.a.b_2> busProvider;
	private final Provider<DjangoApi> djangoApiProvider;

	/**
	 * Null checks here only run when Java assertions are enabled.
	 */
	public EditProfileMembersInjector(Provider<com.squareup.a.b_2> busProvider, Provider<DjangoApi> djangoApiProvider) {  
		assert busProvider != null;
		this.busProvider = busProvider;  
		assert djangoApiProvider != null;
		this.djangoApiProvider = djangoApiProvider;
	}
	
	public static c.b_2<EditProfileActivity> create(Provider<com.squareup.a.b_2> busProvider, Provider<DjangoApi> djangoApiProvider) {  
		return new EditProfileMembersInjector(busProvider, djangoApiProvider);
	}

	@Override
	public void a(EditProfileActivity instance) {
		// The explicit check fails fast even when assertions are off.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		NavDrawerActivityMembersInjector.injectNavDrawer(instance, busProvider);  
		instance.djangoApi = djangoApiProvider.get();
	}

}
