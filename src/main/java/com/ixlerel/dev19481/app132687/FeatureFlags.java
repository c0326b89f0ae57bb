/*
 * Static build settings, with the store and link helpers built on them. The store flags choose
 * which store a build targets. getAmazonAppId and getAlternativeStoreLink turn a details sublink
 * into another store's link, and openMarketLink, openInBrowser and createIntent build view
 * intents. openUri maps an in-app action URI to one of the app's entries and opens it through
 * Navigator.
 */
package com.ixlerel.dev19481.app132687;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * The build's settings, with the store and browser helpers that follow them.
 */
public final class FeatureFlags {

    // The store this build is published in: a Google Play build has neither flag set.
    static boolean amazonStore = false;
    static boolean alternativeStore = false;
    // The other store's link to an app page, followed by the app id; null when it has none.
    static String alternativeStoreLinkPrefix = null;

    private FeatureFlags() {
    }

    public static boolean isWallpaperDisabled() {
        return false;
    }

    public static boolean isAmazonStore() {
        return amazonStore;
    }

    public static boolean isAlternativeStore() {
        return alternativeStore;
    }

    /**
     * The app id of a "details?id=..." sublink, "" for any other sublink.
     */
    public static String getAmazonAppId(String sublink) {
        if (!sublink.startsWith("details?")) {
            return "";
        }
        String id = Uri.parse("market://" + sublink).getQueryParameter("id");
        return id == null ? "" : id;
    }

    public static String getAlternativeStoreLink(Context context, String sublink) {
        String id = getAmazonAppId(sublink);
        // Null when no link prefix is set or no app id was found; with a prefix P and the sublink
        // "details?id=a.b", the result is P followed by a.b.
        if (alternativeStoreLinkPrefix == null || id.length() == 0) {
            return null;
        }
        return alternativeStoreLinkPrefix + id;
    }

    /**
     * Opens uri, else fallback, else tells that neither could be opened.
     */
    public static void openMarketLink(Context context, String uri, String fallback) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            // This second attempt only runs when no app takes the first URI.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallback)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openInBrowser(Context context, String url) {
        // Not guarded: an ActivityNotFoundException reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static Intent createIntent(Uri uri, String scheme) {
        // smsto URIs need ACTION_SENDTO to open a message composer; every other scheme is viewed.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /**
     * Opens the app's entry that the action URI's host names; false when none does.
     */
    public static boolean openUri(Context context, Uri uri) {
        String host = uri.getHost();
        for (String className : context.getResources().getStringArray(R.array.activity_000_classes)) {
            // Compares the simple class name, after the last dot, to the host, ignoring case. The
            // first match is opened, and a URI without a host matches nothing.
            if (className.substring(className.lastIndexOf('.') + 1).equalsIgnoreCase(host)) {
                return Navigator.open(context, className);
            }
        }
        return false;
    }
}
