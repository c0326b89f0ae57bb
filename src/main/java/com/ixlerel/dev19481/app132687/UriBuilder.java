/*
 * Both methods return a new URI built from every part of the given one through buildUpon, so the
 * result equals the input.
 */
package com.ixlerel.dev19481.app132687;

import android.net.Uri;

public final class UriBuilder {

    private UriBuilder() {
    }

    /**
     * The copy of the URI handed to another app.
     */
    public static Uri build(Uri uri, int id) {
        return uri.buildUpon().build();
    }

    /**
     * The copy of the URI handed to the browser.
     */
    public static Uri toExternal(Uri uri) {
        return uri.buildUpon().build();
    }
}
