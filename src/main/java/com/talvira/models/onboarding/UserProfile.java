/*
 * Wraps the loaded User together with a message and an error string, and answers follow and
 * team-membership queries about that user. Follow changes and lookups build a probe Follower that
 * holds only the parsed id and pass it to add, remove or contains on the followee list, so any
 * match depends on how Follower defines equality.
 */
package com.talvira.models.onboarding;

import android.util.Log;

import com.talvira.models.explore.Poll;
import com.talvira.models.users.User;

import java.util.List;

public class UserProfile {
	private User user;

	public String message;

	public String error;

	public UserProfile() {
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Logs first, then does nothing if no user is loaded. A non-numeric id throws
	 * NumberFormatException before anything is added.
	 */
	public void addFollowedUser(String followedId) {
		Log.d(getClass().getSimpleName(), String.format("Adding a new followed user to the cache: %s", followedId));
		if (this.user != null) {
			Follower newFollowee = new Follower();
			newFollowee.setId(Integer.parseInt(followedId));
			this.user.getFollowees().add(newFollowee);
		}
	}

	public void removeFollowedUser(String followedId) {
		Log.d(getClass().getSimpleName(), String.format("Removing a followed user from the cache: %s", followedId));
		if (this.user != null) {
			Follower newFollowee = new Follower();
			newFollowee.setId(Integer.parseInt(followedId));
			this.user.getFollowees().remove(newFollowee);
		}
	}

	public boolean isFollowingUserId(String userId) {
		// An empty or absent followee list answers false without parsing userId.
		if(this.user != null && this.user.getFollowees() != null && !this.user.getFollowees().isEmpty()) {
            Follower newFollowee = new Follower();
            newFollowee.setId(Integer.parseInt(userId));
            return this.user.getFollowees().contains(newFollowee);
        } else {
			return false;
        }
	}

	public boolean isPollOfInterestForUser(Poll poll) {
		if(poll != null && poll.getTeams() != null && !poll.getTeams().isEmpty()) {
			// Unlike the follow methods, this does not check for a missing user, so it must only
			// be called once one is set.
			List<Team> userTeams = getUser().getTeams();
			for (Integer pollTeamId : poll.getTeams()) {
				if(pollTeamId == null) {
					continue;
				}
				for (Team team : userTeams) {
					// Team ids are strings parsed for each comparison. For example, poll teams
					// [null, 7] and user team ids "3" and "7" skip the null and return true at
					// "7".
					if(team.getId() != null && Integer.parseInt(team.getId()) == pollTeamId) {
						return true;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}
}
