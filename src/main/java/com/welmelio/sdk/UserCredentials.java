/*
 * Holds credentials as a map from each key to a set of distinct values. add groups values under
 * their key, asMap hands out a copy without empty sets, and matches compares this object's keys
 * and value sets against another instance.
 */
package com.welmelio.sdk;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserCredentials implements Credentials {

	private Map<String, Set<String>> credentials;


	public UserCredentials() {
		credentials = new HashMap<String, Set<String>>();
	}


	public UserCredentials(Map<String, Set<String>> c) {
		// Stores the caller's map itself rather than a copy, so later add calls and outside
		// changes to that map affect each other.
		credentials = c;
	}


	@Override
	public void add(String key, String value) {
		if (Validator.isEmpty(key) || Validator.isEmpty(value)) {
			if (DebugMode.isEnabled()) {
				Log.w("Nimbus", "Attempted to add invalid credentials to a UserCredentials Object. " +
						"Key: " + Validator.isEmpty((Object) key) + " Value:" + Validator.isEmpty((Object) value));
			}
			return;
		}
		// Creates the set on a key's first value; a repeated value for the same key is kept only
		// once by the set.
		if (!credentials.containsKey(key)) {
			credentials.put(key, new HashSet<String>());
		}
		credentials.get(key).add(value);
	}


	@Override
	public Map<String, Set<String>> asMap() {
		Map<String, Set<String>> copy = new HashMap<String, Set<String>>();

		for (Map.Entry<String, Set<String>> entry : credentials.entrySet()) {
			Set<String> values = entry.getValue();
			if (Validator.isEmpty(values))
				continue;

			Set<String> valuesCopy = new HashSet<String>(values);
			copy.put(entry.getKey(), valuesCopy);
		}

		return copy;
	}


	@Override
	public boolean isEmpty() {
		return credentials.isEmpty();
	}


	@Override
	public boolean matches(UserCredentials other) {
		if (other == null)
			return false;
		Map<String, Set<String>> otherCreds = other.credentials;
		for (Map.Entry<String, Set<String>> entry : credentials.entrySet()) {
			Set<String> values = entry.getValue();
			// Equal size plus containsAll means the two sets are equal; keys found only in other
			// are not looked at by this loop.
			if (!otherCreds.containsKey(entry.getKey()) ||
					values.size() != otherCreds.get(entry.getKey()).size() ||
					!values.containsAll(otherCreds.get(entry.getKey()))) {
				return false;
			}
		}
		return true;
	}
}
