/*
 * Adapts a top-news article to the small-story card by forwarding each ISmallStory getter to the
 * wrapped article.
 */
package com.talvira.models.explore;

import com.talvira.models.newsfeed.DjangoArticleData;

/**
 * A top-news feed article shown as a small story.
 */
public class TopStory implements ISmallStory {

    /**
     * Set once and never null-checked; every getter dereferences it, so a null article fails on
     * first use.
     */
    private final DjangoArticleData article;

    public TopStory(DjangoArticleData article) {
        this.article = article;
    }

    @Override
    public int getId() {
        return article.getId();
    }

    @Override
    public String getTitle() {
        return article.getTitle();
    }

    @Override
    public String getImage() {
        return article.getImage();
    }

    @Override
    public String getType() {
        return article.getType();
    }
}
