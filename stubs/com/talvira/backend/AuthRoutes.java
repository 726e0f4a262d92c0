/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 */
package com.talvira.backend;

final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(BackendServer backend) {
    }
}
