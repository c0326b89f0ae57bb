/*
 * Stand-in for the ad network, which is not part of this app: the network never has an ad.
 * No banner is served, and the interstitial helper's ad is never ready, loading or available,
 * so every action that it is shown with runs at once.
 */
package com.ixlerel.dev19481.app132687;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlerel.dev19481.app132687.ads.AdUnits;

public final class AdLoader {

    private static final InterstitialHelperBase interstitialHelper = new NoAdInterstitialHelper();

    private AdLoader() {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout) {
        // No banner: the ad layout stays empty and takes no room.
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout.setVisibility(View.GONE);
        }
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdUnits adUnit) {
        loadAd(activity, adLayout);
    }

    /**
     * The app's one interstitial helper.
     */
    public static InterstitialHelperBase getInterstitialHelper() {
        return interstitialHelper;
    }

    /**
     * Asks the interstitial helper to load when it is neither ready nor loading.
     */
    public static void refresh() {
        if (!interstitialHelper.isReady() && !interstitialHelper.isLoading()) {
            interstitialHelper.load();
        }
    }

    static final class NoAdInterstitialHelper extends InterstitialHelperBase {

        @Override
        protected boolean isReady() {
            return false;
        }

        @Override
        protected void load() {
            // The network has no ad to load.
        }

        @Override
        protected boolean isLoading() {
            return false;
        }

        @Override
        protected boolean isAvailable() {
            return false;
        }

        @Override
        protected boolean showAd(Activity activity) {
            return false;
        }

        @Override
        protected int getState() {
            return AdState.AFTER_SHOW;
        }
    }
}
