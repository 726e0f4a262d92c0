/*
 * Part of the backend replacement (see BackendServer): registers the routes that answer the app's
 * calls, one class an area, each answer computed from the server's state and the request.
 */
package com.talvira.backend;

import static com.talvira.backend.BackendServer.DJANGO_PREFIX;

final class Routes {

    private Routes() {
    }

    static void register(BackendServer backend) {
        backend.on("GET", DJANGO_PREFIX + "/polls", (request, state) -> state.getAsJsonArray("polls"));
        AuthRoutes.register(backend);
        FeedRoutes.register(backend);
        ExploreRoutes.register(backend);
        ArticleRoutes.register(backend);
        GameDetailRoutes.register(backend);
        ScoresRoutes.register(backend);
        TeamRoutes.register(backend);
        UserRoutes.register(backend);
        FriendRoutes.register(backend);
        NotificationRoutes.register(backend);
    }
}
