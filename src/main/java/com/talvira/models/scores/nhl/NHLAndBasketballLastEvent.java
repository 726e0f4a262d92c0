package com.talvira.models.scores.nhl;

/**
 * Last event of a hockey or basketball game, built by NHLLastEventDeserializer or
 * LastEventDeserializer. The attribution stays null when the event names no team.
 */
public class NHLAndBasketballLastEvent {

    private String description;
    private LastEventAttribution attribution;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LastEventAttribution getAttribution() {
        return attribution;
    }

    public void setAttribution(LastEventAttribution attribution) {
        this.attribution = attribution;
    }
}
