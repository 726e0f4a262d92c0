package com.talvira.models.scores.nhl;

/**
 * The team an event belongs to, as market and name (for example "Boston" and "Bruins").
 */
public class LastEventAttribution {

    private String market;
    private String name;

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
