/*
 * Checks launcher navigation and when the interstitial helper runs the action given to show.
 * Helper fixes the ad state and availability; every action appends its name to ran, so tests can
 * assert both the order and the count of runs. Session tests call onSessionStart and onSessionEnd
 * directly to mark boundaries. One test drives InterstitialHelperBase's static audio fields
 * through a local broadcast.
 */
package com.ixlerel.dev19481.app132687;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** An interstitial helper whose state and ad availability a test sets. */
    static final class Helper extends InterstitialHelperBase {
        /**
         * One of the AdState constants, returned by getState; it picks when the base class runs
         * the pending action.
         */
        int state;
        /**
         * Feeds isReady, isAvailable and showAd alike, so false means there is no ad at all.
         */
        boolean available = true;

        Helper(int state) {
            this.state = state;
        }

        @Override protected boolean isReady() { return available; }
        @Override protected void load() { }
        @Override protected boolean isLoading() { return false; }
        @Override protected boolean isAvailable() { return available; }
        @Override protected boolean showAd(Activity activity) { return available; }
        @Override protected int getState() { return state; }
    }

    /**
     * Names of actions in the order they ran; JUnit builds a new instance for each test, so each
     * test starts with an empty list.
     */
    private final List<String> ran = new ArrayList<String>();

    private Runnable action(final String name) {
        return new Runnable() {
            @Override
            public void run() {
                ran.add(name);
            }
        };
    }

    @Test
    public void theLauncherOpensAScreenEntryAndRunsAStoreEntry() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Four entries. Position 0 opens the gallery screen and position 2 opens a store link.
        assertEquals(4, list.getCount());

        shadowOf(list).performItemClick(0);
        assertEquals(Photogallery_1579572280_a4e3130c07.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(list).performItemClick(2);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ixlerel.dev19481.app132687", store.getDataString());
    }

    @Test
    public void openIsFalseForAClassThatCantBeFoundOrRun() {
        // A missing class and a class that is not an activity both give false instead of an
        // exception.
        assertFalse(Navigator.open(RuntimeEnvironment.getApplication(), "com.ixlerel.dev19481.app132687.Missing"));
        assertFalse(Navigator.open(RuntimeEnvironment.getApplication(), String.class.getName()));
    }

    @Test
    public void showRunsTheActionOnceThroughTheAppsHelper() {
        // The app's helper has no ad, so show reports false but still runs the action exactly
        // once.
        assertFalse(AdLoader.getInterstitialHelper().show(action("a")));
        assertEquals(1, ran.size());
    }

    @Test
    public void aPausedBroadcastWhileWaitingForAudioKeepsTheItem() {
        final AudioItem item = new AudioItem();
        // The audio service's intent; the action's and extras' names are the app's own.
        Intent paused = new Intent("") {
            @Override
            public String getStringExtra(String name) {
                return AudioPlayback.PlaybackState.Paused.name();
            }

            @SuppressWarnings("unchecked")
            @Override
            public <T extends Parcelable> T getParcelableExtra(String name) {
                return (T) item;
            }
        };
        // The fields are static and can keep values from earlier tests, so the precondition is set
        // here.
        InterstitialHelperBase.pendingAudio = null;
        InterstitialHelperBase.waitingForAudio = true;

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(paused);
        // LocalBroadcastManager delivers through a main-thread handler, so nothing arrives until
        // the looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(item, InterstitialHelperBase.pendingAudio);
        assertFalse(InterstitialHelperBase.waitingForAudio);
    }

    @Test
    public void anActionRunsBeforeOrAfterTheAdAtOnce() {
        // For both states the action runs during show, and show returns true because an ad is
        // available.
        assertTrue(new Helper(AdState.BEFORE_SHOW).show(action("before")));
        assertTrue(new Helper(AdState.AFTER_SHOW).show(action("after")));
        assertEquals(2, ran.size());
    }

    @Test
    public void aSessionActionWaitsForTheBoundaryItIsMeantFor() {
        // Trace: "start" is skipped at the session end and runs at the next start. "end" is
        // skipped at a start and runs at the following end. The extra onSessionStart calls confirm
        // that neither action runs twice.
        Helper start = new Helper(AdState.ON_SESSION_START);
        start.show(action("start"));
        start.onSessionEnd();
        assertTrue(ran.isEmpty());
        start.onSessionStart();

        Helper end = new Helper(AdState.ON_SESSION_END);
        end.show(action("end"));
        end.onSessionStart();
        assertEquals(Collections.singletonList("start"), ran);
        end.onSessionEnd();
        end.onSessionStart();

        assertEquals(Arrays.asList("start", "end"), ran);
    }

    @Test
    public void aReplacedActionNeverRuns() {
        // The second show replaces the pending action. Two starts in a row prove the kept action
        // runs once and the replaced one never does.
        Helper helper = new Helper(AdState.ON_SESSION_START);
        helper.show(action("replaced"));
        helper.show(action("kept"));
        helper.onSessionStart();
        helper.onSessionStart();

        assertEquals(Collections.singletonList("kept"), ran);
    }

    @Test
    public void withNoAdAvailableASessionActionRunsAtOnce() {
        Helper helper = new Helper(AdState.ON_SESSION_END);
        helper.available = false;
        // With no ad, show returns false and runs the action at once, even in a session-end state.
        assertFalse(helper.show(action("now")));
        assertEquals(1, ran.size());
    }
}
