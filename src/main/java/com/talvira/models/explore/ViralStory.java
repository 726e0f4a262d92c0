package com.talvira.models.explore;

/**
 * A viral story as sent by the server; the JSON keys are the field names.
 */
public class ViralStory implements ISmallStory {

    private int id;
    private String title;
    private String image;
    private String type;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getType() {
        return type;
    }
}
