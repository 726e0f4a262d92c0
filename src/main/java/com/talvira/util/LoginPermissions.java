package com.talvira.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Facebook read permissions asked for at login. Full access needs all three.
 */
public final class LoginPermissions {

    public static final List<String> READ_PERMISSIONS =
            Collections.unmodifiableList(Arrays.asList("public_profile", "email", "user_friends"));

    private LoginPermissions() {
    }
}
