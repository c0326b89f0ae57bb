/*
 * Every screen change made through navigate is wrapped in a Runnable handed to the interstitial
 * helper's show, so the activity only starts when that helper runs it.
 */
package com.ixlerel.dev19481.app132687;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's screens and entries, through the interstitial helper's ad rules.
 */
public final class Navigator {

    private Navigator() {
    }

    public static void navigate(final Context context, final Intent intent) {
        AdLoader.getInterstitialHelper().show(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
    }

    /**
     * Opens an activity entry, or runs an entry with runIntent(Context); false when it can't.
     */
    public static boolean open(Context context, String className) {
        try {
            Class<?> entry = Class.forName(className);
            if (Activity.class.isAssignableFrom(entry)) {
                navigate(context, new Intent(context, entry));
            } else {
                // A non-activity entry is built with its no-argument constructor and given the
                // context through runIntent.
                entry.getMethod("runIntent", Context.class).invoke(entry.newInstance(), context);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
