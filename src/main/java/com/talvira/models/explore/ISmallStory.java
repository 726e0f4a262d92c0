package com.talvira.models.explore;

import java.io.Serializable;

/**
 * A small story card in the Explore tab (top and viral stories). Serializable, as the stories
 * layout keeps its list in saved state.
 */
public interface ISmallStory extends Serializable {

    int getId();

    String getTitle();

    String getImage();

    String getType();
}
