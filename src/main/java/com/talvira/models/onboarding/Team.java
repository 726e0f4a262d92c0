package com.talvira.models.onboarding;

import com.talvira.util.TeamUtils;

import java.io.Serializable;

/**
 * A team the user can follow. The JSON keys are the field names; id is the team's site id.
 * Teams are equal when their ids are.
 */
public class Team implements Serializable {

    private String id;
    private String city;
    private String mascot;

    public Team() {
    }

    public Team(TeamModelForLocalJson team) {
        this.id = team.getSiteID();
        this.city = team.getCity();
        this.mascot = team.getMascot();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMascot() {
        return mascot;
    }

    public void setMascot(String mascot) {
        this.mascot = mascot;
    }

    /**
     * City and mascot joined, e.g. "New York Jets".
     */
    public String getTeamName() {
        return TeamUtils.joinNames(city, mascot);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Team)) {
            return false;
        }
        Team other = (Team) o;
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
