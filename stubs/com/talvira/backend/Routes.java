/*
 * Part of the backend replacement (see BackendServer): the routes that answer the app's calls,
 * each computed from the server's state and the request.
 */
package com.talvira.backend;

import static com.talvira.backend.BackendServer.DJANGO_PREFIX;

final class Routes {

    private Routes() {
    }

    static void register(BackendServer backend) {
        backend.on("GET", DJANGO_PREFIX + "/polls", (request, state) -> state.getAsJsonArray("polls"));
    }
}
