/*
 * Robolectric tests of app start-up: the launcher's toolbar, title and missing Up; Up closing a
 * gallery screen that reports its parent as reachable; and Glide picking up its configured decode
 * format.
 */
package com.ixlerel.dev19481.app132687;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsToTheLauncherWithItsToolbarAndTitle() {
        // setup drives the activity through create, start and resume, so
        // AndromoApplication.onCreate and the toolbar set-up have run.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertSame(AndromoApplication.getAppContext(), RuntimeEnvironment.getApplication());
        assertEquals("Autumn wallpaper and Background", toolbar.getTitle().toString());
        // The launcher is the root: no Up.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP);
        assertFalse(activity.isParentReachable());
    }

    @Test
    public void aScreenUnderTheAppsThemeShowsUpWhichClosesIt() {
        Photogallery_1579572280_a4e3130c07 gallery = Robolectric.buildActivity(Photogallery_1579572280_a4e3130c07.class).setup().get();
        assertTrue(gallery.isParentReachable());

        // A home item is enough to reach AndromoActivity's Up handling, which finishes the screen.
        gallery.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void glideAppliesTheManifestsModuleWhenItStarts() throws Exception {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());

        // getDecodeFormat is not public, so reflection reads it from the Glide instance.
        Method decodeFormat = Glide.class.getDeclaredMethod("getDecodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.invoke(glide));
    }
}
