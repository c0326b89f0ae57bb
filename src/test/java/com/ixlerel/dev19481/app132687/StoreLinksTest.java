/*
 * Checks which URL the store entries open under each store build and for each set of installed
 * apps. Entries can be reached from the launcher list, or
 * Googleplay_1579579065_82e80346d6.runIntent can be called with a context whose string resource
 * returns any sublink. installAppsFor decides which URL schemes can be opened, and FeatureFlags
 * picks the Amazon or alternative store. Flags are static, so they are reset after every test.
 */
package com.ixlerel.dev19481.app132687;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {

    private DashboardActivity launcher;

    @Before
    public void setUp() {
        launcher = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * FeatureFlags fields are static and would otherwise leak into later tests in the same JVM.
     */
    @After
    public void resetStore() {
        FeatureFlags.amazonStore = false;
        FeatureFlags.alternativeStore = false;
        FeatureFlags.alternativeStoreLinkPrefix = null;
    }

    private String openFromLauncher(int position) {
        shadowOf((ListView) launcher.findViewById(R.id.list)).performItemClick(position);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // Null when the click started nothing, as happens when the link could not be opened.
        return started == null ? null : started.getDataString();
    }

    /** Makes the apps that take VIEW of these schemes the only ones there are. */
    static void installAppsFor(String... schemes) {
        // With activity checking on, starting an intent that no activity resolves fails, so an
        // empty schemes list leaves nothing able to open any link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String scheme : schemes) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
            ComponentName app = new ComponentName("app." + scheme, "app." + scheme + ".Main");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        }
    }

    /** The launcher, with its store link resource answering this sublink. */
    private Context withSublink(final String sublink) {
        Resources base = launcher.getResources();
        // Every getString id returns the sublink, whichever string resource runIntent reads.
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return sublink;
            }
        };
        return new ContextWrapper(launcher) {
            @Override
            public Context getApplicationContext() {
                // Returning the wrapper itself keeps the overridden resources in use when code
                // switches to the application context. Starts still go to the launcher, where run
                // finds them.
                return this;
            }

            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    private String run(String sublink) {
        new Googleplay_1579579065_82e80346d6().runIntent(withSublink(sublink));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    @Test
    public void eachStoreEntryOpensItsMarketLink() {
        assertEquals("market://details?id=com.ixlerel.dev19481.app132687", openFromLauncher(2));
        // Entry 2 opens the app's details page and entry 3 opens the developer page.
        assertEquals("market://developer?id=ixlerel", openFromLauncher(3));
    }

    @Test
    public void withNoStoreAppTheBrowserGetsTheStoresWebPage() {
        installAppsFor("http");
        // Without a market handler, each link falls back to the matching play.google.com web page.
        assertEquals("http://play.google.com/store/apps/details?id=com.ixlerel.dev19481.app132687", openFromLauncher(2));
        assertEquals("http://play.google.com/store/apps/developer?id=ixlerel", openFromLauncher(3));
    }

    @Test
    public void withNeitherAToastTells() {
        installAppsFor();
        assertNull(openFromLauncher(2));
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAmazonBuildOpensTheAppPageOrTellsThatThereIsNone() {
        FeatureFlags.amazonStore = true;
        // The Amazon build links the app page. The developer entry has no Amazon form, so nothing
        // starts and a toast appears.
        assertEquals("amzn://apps/com.ixlerel.dev19481.app132687", openFromLauncher(2));
        assertNull(openFromLauncher(3));
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFallbackFollowsTheSublinksForm() {
        installAppsFor("http", "https");
        assertEquals("http://play.google.com/store/apps/details?id=a.b", run("details?id=a.b"));
        assertEquals("http://play.google.com/store/apps/developer?id=dev", run("developer?id=dev"));
        // The dev form maps to https, which opens only because https is installed here. Search
        // maps to /store/search, outside /store/apps.
        assertEquals("https://play.google.com/store/apps/dev?id=123", run("dev?id=123"));
        assertEquals("http://play.google.com/store/search?q=autumn", run("search?q=autumn"));
    }

    @Test
    public void theAmazonIdIsTheDetailsSublinksAppId() {
        assertEquals("a.b", FeatureFlags.getAmazonAppId("details?id=a.b"));
        // The id parameter is found even when it is not the first parameter. A non-details sublink
        // gives an empty id.
        assertEquals("a.b", FeatureFlags.getAmazonAppId("details?hl=en&id=a.b"));
        assertEquals("", FeatureFlags.getAmazonAppId("developer?id=a.b"));
    }

    @Test
    public void anAlternativeStoreOpensItsLinkOrNothing() {
        FeatureFlags.alternativeStore = true;
        // Without a link prefix the alternative store starts nothing and shows no toast. With a
        // prefix, the link is the prefix followed by the app id.
        assertNull(run("details?id=a.b"));
        assertNull(ShadowToast.getTextOfLatestToast());

        FeatureFlags.alternativeStoreLinkPrefix = "https://store.example/app/";
        assertEquals("https://store.example/app/a.b", run("details?id=a.b"));
    }
}
