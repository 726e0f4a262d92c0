/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 */
package com.talvira.backend;

final class TeamRoutes {

    private TeamRoutes() {
    }

    static void register(BackendServer backend) {
    }
}
