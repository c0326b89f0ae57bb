/*
 * Opens a store page for a link fragment read from a string resource. FeatureFlags picks the
 * store: an Amazon app link, a link from an alternative store, or a Google Play market URI with a
 * web fallback.
 */
package com.ixlerel.dev19481.app132687;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1579579065_82e80346d6 {
    
    public void runIntent(Context context) {
        String sublink = context.getApplicationContext().getResources().getString(R.string.Googleplay_1579579065_82e80346d6_sublink);
        if (FeatureFlags.isAmazonStore()) {
            String id = FeatureFlags.getAmazonAppId(sublink);
            // An empty id shows a toast instead of opening a link.
            if (id.length() > 0) {
                FeatureFlags.openMarketLink(context, "amzn://apps/" + id, "http://www.amazon.com/gp/mas/dl/" + id);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (FeatureFlags.isAlternativeStore()) {
            String location = FeatureFlags.getAlternativeStoreLink(context, sublink);
            // A null or empty link opens nothing and shows no message.
            if (location != null && !location.equals("")) {
                FeatureFlags.openMarketLink(context, location, location);
            }
        } else {
            String uri = "market://"+sublink;
            String fallback = "http://play.google.com/store/";
            // For example, details?id=x gets apps/ inserted before it, dev?id=1 is placed under
            // the https apps base, and anything else, like search?q=a, is appended to the store
            // base as it is.
            if (sublink.startsWith("details?") || sublink.startsWith("developer?")) {
                fallback += "apps/" + sublink;
            } else if (sublink.startsWith("dev?")) {
                fallback = "https://play.google.com/store/apps/";
                fallback += sublink;
            } else {
                fallback += sublink;
            }
            FeatureFlags.openMarketLink(context, uri, fallback);
        }
    }
}
