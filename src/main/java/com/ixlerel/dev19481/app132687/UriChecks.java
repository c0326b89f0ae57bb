/*
 * Small static tests and conversions for the URIs a page links to, sharing the bundled-asset
 * prefix.
 */
package com.ixlerel.dev19481.app132687;

import android.net.Uri;

public final class UriChecks {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private UriChecks() {
    }

    /**
     * An in-app action link, whose host names one of the app's entries.
     */
    public static boolean isActionUri(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    /**
     * One of the app's bundled pages, which load inside the WebView.
     */
    public static boolean isInternalUri(Uri uri) {
        return uri.toString().startsWith(ASSET_PREFIX);
    }

    public static Uri toDialUri(Uri uri) {
        // Example: tel:555-0100 yields a tel URI whose scheme-specific part is 555-0100.
        return Uri.fromParts("tel", uri.getSchemeSpecificPart(), null);
    }

    public static String getDisplayName(Uri uri) {
        // Percent-escapes are decoded, so a%20b shows as a b.
        return Uri.decode(uri.toString());
    }

    /**
     * A bundled page's text, shortened to its path within the assets.
     */
    public static String formatForDisplay(String text) {
        return text.startsWith(ASSET_PREFIX) ? text.substring(ASSET_PREFIX.length()) : text;
    }
}
