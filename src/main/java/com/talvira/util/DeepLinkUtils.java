package com.talvira.util;

import android.content.Context;
import android.content.Intent;

import com.talvira.models.newsfeed.DjangoArticleData;

public class DeepLinkUtils {
    /**
     * Converts a tapped URL to a deep link
     *
     * @param context The context of the caller
     * @param urlString The URL tapped
     *
     * @return The deep link URI
     */
    public static String toDeepLink(Context context, String urlString) {
        // Null, empty and unrecognised URLs come back unchanged, so callers can always use the
        // result as a link.
        String deepLinkUri = null;

        if (urlString != null && ! urlString.isEmpty()) {
            // Team URLs are checked before article URLs. An article path also has a team-like
            // first segment, but the team pattern needs a full match and stops after that segment,
            // so article URLs fall through to the article check.
            if (isTeamUrl(urlString)) {
                deepLinkUri = toTeamDeepLink(context, urlString);
            } else if (isArticleUrl(urlString)) {
                deepLinkUri = toArticleDeepLink(urlString);
            } else {
                deepLinkUri = urlString;
            }
        } else {
            deepLinkUri = urlString;
        }

        return deepLinkUri;
    }

    /**
     * Converts a team URL to a deep link
     *
     * @param context The context of the caller
     * @param teamUrl The URL tapped
     *
     * @return The deep link URI
     */
    public static String toTeamDeepLink(Context context, String teamUrl) {
        String deepLinkUri = null;

        // Without a context the site ID cannot be looked up, so the URL is returned as given.
        if (teamUrl != null && ! teamUrl.isEmpty() && context != null) {
            if (! isTeamUrl(teamUrl)) {
                deepLinkUri = teamUrl;
            } else {
                // A slug such as "new-york-jets" is normalised by TeamUtils.findTeamByName to "new
                // york jets" before matching.
                String teamSlug = getTeamSlug(teamUrl);
                String siteId = TeamUtils.getTeamSiteId(context, teamSlug);

                // A slug with no known team keeps the web URL rather than producing a broken deep
                // link.
                if (siteId != null) {
                    deepLinkUri = "fanhub://teams/ID".replace("ID", siteId);
                } else {
                    deepLinkUri = teamUrl;
                }
            }
        } else {
            deepLinkUri = teamUrl;
        }

        return deepLinkUri;
    }

    /**
     * Converts an article URL to a deep link
     *
     * @param articleUrl The URL tapped
     *
     * @return The deep link URI
     */
    public static String toArticleDeepLink(String articleUrl) {
        String deepLinkUri = null;

        if (articleUrl != null && ! articleUrl.isEmpty()) {
            if (! isArticleUrl(articleUrl)) {
                deepLinkUri = articleUrl;
            } else {
                String articleIdentifier = getArticleId(articleUrl);

                // getArticleId only returns null when the pattern does not match, and that case is
                // already excluded just above.
                if (articleIdentifier == null) {
                    deepLinkUri = articleUrl;
                } else if (isBlogId(articleIdentifier)) {
                    deepLinkUri = "fanhub://blogs/8008135/article/ID".replace("ID", articleIdentifier);
                } else {
                    deepLinkUri = "fanhub://news/ID".replace("ID", articleIdentifier);
                }
            }
        } else {
            deepLinkUri = articleUrl;
        }

        return deepLinkUri;
    }

    /**
     * Checks whether an identifier is a blog identifier
     *
     * @param identifier The ID
     *
     * @return Whether a ID is a blog ID
     */
    private static boolean isBlogId(String identifier) {
        // Threshold example: "12345" is at most 1000000, so it is a blog ID, while "2000000" is
        // not. The pattern allows any digit count, and a value past the range of long makes
        // parseLong throw NumberFormatException out of toArticleDeepLink.
        return Long.parseLong(identifier) <= 1000000L;
    }

    /**
     * Checks whether a URL is a team URL
     *
     * @param url The URL
     *
     * @return Whether the URL is a team URL
     */
    public static boolean isTeamUrl(String url){
        // String.matches needs the whole string to match. Only a single path segment with an
        // optional trailing slash counts as a team URL.
        return matches(url, "^(https|http)(://www.|://)(fanhub.example)/([-a-zA-z0-9]+)/?");

    }

    /**
     * Checks whether a URL is an article URL (news and blogs)
     *
     * @param url The URL
     *
     * @return Whether the URL is an article URL
     */
    public static boolean isArticleUrl(String url) {
        // The trailing "-digits" of the last segment is the article ID, captured as group 7. The
        // optional "/source" segment sits between "/a" and the slug.
        return DeepLinkUtils.matches(url, "^(https|http)(://www.|://)(fanhub.example)/([-a-zA-z0-9]+)/a(/source)?/([-a-zA-z0-9]+)-(\\d+)/?");
    }

    /**
     * Gets the team slug in a team URL
     *
     * @param teamUrl The team URL
     *
     * @return The team slug
     */
    public static final String getTeamSlug(String teamUrl) {
        if (! isTeamUrl(teamUrl)) { return null; }
        // The input fully matches, so replaceAll swaps the whole string for group 4 alone. A URL
        // ending in "/new-york-jets/" yields "new-york-jets".
        return DeepLinkUtils.replaceGroup(teamUrl, "^(https|http)(://www.|://)(fanhub.example)/([-a-zA-z0-9]+)/?", "$4");
    }

    /**
     * Gets the article ID in an article URL
     *
     * @param url The article URL
     *
     * @return The article ID
     */
    public static final String getArticleId(String url) {
        if (! isArticleUrl(url)) { return null; }

        // For a slug ending in "-12345", group 7 gives "12345". The greedy slug group takes the
        // earlier dashes, and the final dash-digits run becomes the ID.
        return DeepLinkUtils.replaceGroup(url, "^(https|http)(://www.|://)(fanhub.example)/([-a-zA-z0-9]+)/a(/source)?/([-a-zA-z0-9]+)-(\\d+)/?", "$7");
    }

    /**
     * Matches a string to a regular expression
     *
     * @param string The string
     * @param regex The regular expression
     *
     * @return Whether the string matches the regular expression
     */
    private static boolean matches(String string, String regex) {
        boolean matches = false;
        // Null or empty input on either side counts as no match instead of throwing.
        if (string != null && !string.isEmpty() && regex != null && !regex.isEmpty()) matches = string.matches(regex);
        return matches;
    }

    /**
     * Replaces a match group with a string
     *
     * @param string The string to replace in
     * @param regex The regular expression to match
     * @param group The match group to replace
     *
     * @return The replaced string
     */
    public static final String replaceGroup(String string, String regex, String group) {
        // Returns null on no match, so callers can tell a failed extraction from a result.
        if (! matches(string, regex)) { return null; }
        else {
            return string.replaceAll(regex, group);
        }
    }

    /**
     * Convert an article into a deep link
     *
     * @param article The article
     *
     * @return The deep link URI
     */
    public static String articleToDeepLink(DjangoArticleData article) {
        if (article == null) { return null; }

        String deepLinkUrl = null;

        // Here the blog/news split comes from the article type, not from the ID range that
        // isBlogId uses.
        if (DjangoArticleData.isBlog(article.getType())) {
            deepLinkUrl = "fanhub://blogs/8008135/article/ID".replace("ID", "" + article.getId());
        } else {
            deepLinkUrl = "fanhub://news/ID".replace("ID", "" + article.getId());
        }

        return deepLinkUrl;
    }

    /**
     * Checks whether an intent is a view intent
     *
     * @param intent The intent
     *
     * @return Whether the intent is a view intent
     */
    public static boolean isViewIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) { return false; }

        // Only ACTION_VIEW intents that carry a non-empty data string count, so callers can read
        // getDataString without a null check.
        boolean isViewIntent = intent.getAction().equals(Intent.ACTION_VIEW);

        if (! isViewIntent) {
            return false;
        } else {
            return intent.getDataString() != null && ! intent.getDataString().isEmpty();
        }
    }

    /**
     * Checks whether a URL is a deep link
     *
     * @param url The URL
     *
     * @return Whether the URL is a deep link
     */
    public static boolean isDeepLink(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }

        // The scheme is compared without regard to case.
        String lowerCaseUrl = url.toLowerCase();

        if (lowerCaseUrl.startsWith("fanhub://")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWebLink(String url) {
        if (url == null || url.isEmpty()) { return false; }

        String lowerCaseUrl = url.toLowerCase();

        // This is a substring test, so only the www host forms are recognised. The bare host
        // without www returns false.
        return lowerCaseUrl.contains("http://www.fanhub.example") || lowerCaseUrl.contains("https://www.fanhub.example");
    }
}
