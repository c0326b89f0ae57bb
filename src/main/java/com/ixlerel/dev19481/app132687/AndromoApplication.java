/*
 * Runs once when the process starts, before any activity is created. It keeps the application
 * context in a static field for code that has no Context at hand, and wires the interstitial
 * helpers' shared static context, local broadcast manager and audio receiver.
 */
package com.ixlerel.dev19481.app132687;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class AndromoApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The interstitial helpers share one receiver for the audio service's state broadcasts.
        InterstitialHelperBase.context = appContext;
        InterstitialHelperBase.broadcastManager = LocalBroadcastManager.getInstance(appContext);
        InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
        InterstitialHelperBase.broadcastManager.registerReceiver(InterstitialHelperBase.audioReceiver,
                new IntentFilter(""));
    }
}
