/*
 * Holds a signing-up user's details and chosen sign-up method in a Serializable object, and
 * derives a profile picture URL for Facebook sign-ups that lack an explicit image path.
 */
package com.talvira.models.onboarding;

import java.io.Serializable;
import java.util.ArrayList;

public class BasicUserSeriablizableModel implements Serializable {
	public static final String FB_PROFILE_PIC_URL =
		"https://graph.facebook.com/FB_ID/picture?width=100&height=100";

	public DataInputMethod dataInputMethod;
	public String firstName;
	public String lastName;
	public String email;
	public String password;
	public String token;
	public String accessToken;
	public String username;
	public String fbId;
	public ArrayList<String> teamIds;
	private String imagePath;

	/**
	 * A set imagePath always wins. Otherwise a SIGN_UP_WITH_FB user with an fbId gets the template
	 * with FB_ID replaced, so fbId "123" yields the picture URL for 123. Any other case returns
	 * imagePath as is, possibly null.
	 */
	public String getImagePath() {
		if (imagePath == null && dataInputMethod == DataInputMethod.SIGN_UP_WITH_FB && fbId != null) {
			return FB_PROFILE_PIC_URL.replace("FB_ID", fbId);
		} else {
			return imagePath;
		}
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public enum DataInputMethod {
		SIGN_UP_WITH_FB,
		SIGN_UP_WITH_EMAIL,
		SIGN_UP_WITH_GOOGLE
	}
}
