/*
 * Plain holder whose four fields are all strings and stay null until their setters run; capacity
 * is kept as text too, so nothing here parses, checks or converts any value.
 */
package com.talvira.models.scores;

/**
 * Where a game is played, built by VenueDeserializer.
 */
public class Venue {

    private String name;
    private String city;
    private String state;
    private String capacity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
}
