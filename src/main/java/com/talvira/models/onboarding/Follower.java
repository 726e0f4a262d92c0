package com.talvira.models.onboarding;

import com.talvira.models.users.User;

/**
 * An entry of a user's followers or followees. Entries are equal when their ids are, so a
 * Follower built from an id alone finds the stored entry.
 */
public class Follower extends User {

    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Follower)) {
            return false;
        }
        Follower other = (Follower) o;
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
