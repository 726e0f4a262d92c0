package com.talvira.models.users;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a user's activity feed.
 */
public class UserActivityFeedModel {

    public List<UserActivityItem> feed = new ArrayList<>();

    /**
     * Something the user did: interactionType is "read", "shared" or "followed"; id, title and
     * type describe the article or object acted on.
     */
    public static class UserActivityItem {
        public String id;
        public String title;
        public String type;
        public String interactionType;
    }
}
