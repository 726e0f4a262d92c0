package com.talvira.util;

import android.content.Context;
import android.content.Intent;

import com.talvira.models.explore.UserNotification;
import com.talvira.ui.activities.home.ArticleViewActivity;

/**
 * Opens the article behind a story card, a recommendation, an activity row or a notification.
 */
public final class ArticleNotificationHelper {

    private ArticleNotificationHelper() {
    }

    /**
     * Opens the article with the given id and content type ("news" or "blog").
     */
    public static void openArticle(Context context, int articleId, String contentType) {
        Intent intent = new Intent(context, ArticleViewActivity.class);
        intent.putExtra("article_id", String.valueOf(articleId));
        intent.putExtra("content_type", contentType);
        context.startActivity(intent);
    }

    /**
     * Opens the article a notification points at: its element id on the site given by its site
     * id.
     */
    public static void openArticleNotification(Context context, UserNotification notification) {
        Intent intent = new Intent(context, ArticleViewActivity.class);
        intent.putExtra("article_id", notification.getJson().getElementID());
        intent.putExtra("content_id", notification.getJson().getSiteId());
        context.startActivity(intent);
    }
}
