// Stand-in for the Welmelio push / in-app SDK's Credentials: a user's credentials as keys with sets
// of values (UserCredentials).
package com.welmelio.sdk;

import java.util.Map;
import java.util.Set;

public interface Credentials {

    void add(String key, String value);

    Map<String, Set<String>> asMap();

    boolean isEmpty();

    boolean matches(UserCredentials other);
}
