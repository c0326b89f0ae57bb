package com.ixlerel.dev19481.app132687;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    boolean ready = true;
    private Runnable pendingAction;

    /**
     * Receives audio service state broadcasts; when playback is paused while
     * waiting for audio, the paused item is kept.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                // Enum.valueOf throws if the extra is missing or is not a PlaybackState name.
                switch (AudioPlayback.PlaybackState.valueOf(intent.getStringExtra(""))) {
                    case Stopped:
                        break;
                    case Preparing:
                        break;
                    case Paused:
                        // Only the first pause seen while waiting is kept, because the flag is
                        // cleared right after.
                        if (waitingForAudio) {
                            pendingAudio = intent.getParcelableExtra("");
                            waitingForAudio = false;
                        }
                        break;
                    case Playing:
                        break;
                }
            }
        }
    }

    /**
     * These fields are static, so every helper instance shares them.
     */
    static AudioServiceReceiver audioReceiver;
    static android.support.v4.content.LocalBroadcastManager broadcastManager;
    static Context context;
    static boolean waitingForAudio;
    static AudioItem pendingAudio;

    public String getPlacementId() {
        return "developer_forgot_about_this_one";
    }

    /**
     * Stores the action, runs it according to {@link #getState()} and tries to show the ad.
     *
     * @param action the action to run before or after the ad
     * @return the result of {@link #isAvailable()}
     */
    public final boolean show(Runnable action) {
        // A new action replaces any pending one that has not run yet, and the replaced action
        // never runs.
        pendingAction = action;
        // runPendingAction clears the action, so it runs at most once even if both branches fire.
        // In that case refresh is still called twice.
        if (this.getState() == AdState.BEFORE_SHOW) {
            runPendingAction();
            AdLoader.refresh();
        }

        boolean available = isAvailable();
        // With no ad available, the action runs now whatever the state. Otherwise, in the session
        // states it waits for onSessionStart or onSessionEnd.
        if (!available || this.getState() == AdState.AFTER_SHOW) {
            runPendingAction();
            AdLoader.refresh();
        }
        return available;
    }

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected final void onSessionStart() {
        // An action meant for session end waits for onSessionEnd.
        if (this.getState() == AdState.ON_SESSION_START) {
            runPendingAction();
        }
        AdLoader.refresh();
    }

    /**
     * The loader is refreshed even when no action ran.
     */
    protected final void onSessionEnd() {
        if (this.getState() == AdState.ON_SESSION_END) {
            runPendingAction();
        }
        AdLoader.refresh();
    }

    protected void onAdOpened(Activity activity) {
    }

    protected void onAdClosed(Activity activity) {
    }

    protected abstract boolean isReady();
    protected abstract void load();
    protected abstract boolean isLoading();
    protected abstract boolean isAvailable();
    protected abstract boolean showAd(Activity activity);
    protected void onReset() {
    }
    protected abstract int getState();
}
