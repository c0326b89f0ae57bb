/*
 * Robolectric tests of the custom page screen, driven through the WebView's shadow: the
 * WebViewClient's link, load and error callbacks, the download listener and the WebChromeClient.
 * Each test opens the screen fresh and acts as the WebView would. It then checks the started
 * intent, the last loaded URL, toasts or dialogs. started pops one intent at a time, so each check
 * consumes exactly the intent that the step before it started.
 */
package com.ixlerel.dev19481.app132687;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {

    /**
     * The bundled start page that the screen loads when it is given no route.
     */
    static final String PAGE = "file:///android_asset/Custompage_1579579389_aa9881b6be/index.html";

    private Custompage_1579579389_aa9881b6be page;
    private WebView webView;
    private WebViewClient client;

    /**
     * Builds a fresh activity for the intent and keeps its WebView and the client installed on it,
     * which the other helpers use.
     */
    private void open(Intent intent) {
        page = Robolectric.buildActivity(Custompage_1579579389_aa9881b6be.class, intent).setup().get();
        webView = page.webView;
        client = shadowOf(webView).getWebViewClient();
    }

    private void open() {
        open(new Intent(RuntimeEnvironment.getApplication(), Custompage_1579579389_aa9881b6be.class));
    }

    /** Taps a link on the page: true when it was handled outside the WebView. */
    @SuppressWarnings("deprecation")
    private boolean tap(String url) {
        // Calls the String overload, which is deprecated, hence the suppression.
        return client.shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Removes and returns the next intent the screen started, or null when none is left.
     */
    private Intent started() {
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void theScreenOpensOnTheBundledPageOrTheRouteItIsGiven() {
        open();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        open(new Intent(RuntimeEnvironment.getApplication(), Custompage_1579579389_aa9881b6be.class)
                .putExtra("com.ixlerel.dev19481.app132687.NAVIGATION_PAGE", "/index.html"));
        // A route of /index.html resolves inside the bundled page's folder, landing on the same
        // URL.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void linksOpenTheAppsThatTakeThem() {
        open();
        // A tel link becomes ACTION_DIAL carrying the number unchanged.
        assertTrue(tap("tel:555-0100"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("555-0100", dial.getData().getSchemeSpecificPart());

        // Mail, map, store and video links are each viewed with their URI passed through as is.
        for (String link : new String[]{"mailto:a@example.com", "geo:0,0?q=park", "market://details?id=a.b", "vnd.youtube:abc"}) {
            assertTrue(tap(link));
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link, view.getDataString());
        }

        assertTrue(tap("http://example.com/a"));
        assertEquals("http://example.com/a", started().getDataString());

        // An andromo link whose host is an entry's class name starts that entry.
        assertTrue(tap("andromo://Photogallery_1579572280_a4e3130c07"));
        assertEquals(Photogallery_1579572280_a4e3130c07.class.getName(), started().getComponent().getClassName());

        // A bundled page is not overridden: it loads in the WebView and nothing starts.
        assertFalse(tap("file:///android_asset/Custompage_1579579389_aa9881b6be/more.html"));
        assertNull(started());
    }

    @Test
    public void linksWithNoAppToTakeThemTellSo() {
        open();
        // Called with no schemes; as the asserts show, no app takes these links afterwards.
        StoreLinksTest.installAppsFor();
        String[][] toasts = {
                {"tel:555-0100", "No phone app is available"},
                {"mailto:a@example.com", "No email app is set up"},
                {"geo:0,0", "No app found to open the map location"},
                {"market://details?id=a.b", "No app found to open the store link"},
                {"vnd.youtube:abc", "No app found to open the link"},
                {"http://example.com/a", "No app found to open the link"},
                {"andromo://Nothing", "Unable to open andromo://Nothing"},
        };
        // Each link is still handled (true) but starts nothing, and the latest toast gives the
        // reason for its kind of link.
        for (String[] toast : toasts) {
            assertTrue(tap(toast[0]));
            assertNull(started());
            assertEquals(toast[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void refreshReloadsThePageThatIsShowingAndSpinsWhileItLoads() {
        open();
        // While a page loads, the refresh item's action view is a spinner; finishing the page
        // removes it again.
        client.onPageStarted(webView, "file:///android_asset/Custompage_1579579389_aa9881b6be/more.html", null);
        MenuItem refresh = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.refresh);
        assertTrue(MenuItemCompat.getActionView(refresh) instanceof ProgressBar);
        client.onPageFinished(webView, "file:///android_asset/Custompage_1579579389_aa9881b6be/more.html");
        assertNull(MenuItemCompat.getActionView(refresh));

        // Refresh reloads the page most recently started (more.html), not the start page.
        page.onOptionsItemSelected(refresh);
        assertEquals("file:///android_asset/Custompage_1579579389_aa9881b6be/more.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksThePagesHistoryFirst() {
        open();
        // With history, Back is consumed and goes back once; without history the WebView is not
        // asked to go back, so the count stays at 1.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(webView).setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // After the renderer dies the WebView is gone, and Back leaves the screen.
        assertTrue(client.onRenderProcessGone(webView, null));
        assertNull(page.webView);
        // Back with no WebView must not throw.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @SuppressWarnings("deprecation")
    @Test
    public void aFailedPageIsBlankedAndRetryReloadsIt() {
        open();
        client.onPageStarted(webView, PAGE, null);
        // A failed resource of the page offers nothing.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", "http://example.com/a.png");
        assertNull(ShadowDialog.getLatestDialog());

        // An error for the page's own URL blanks it with about:blank and offers a retry dialog.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", PAGE);
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reload is only seen after the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aDownloadGoesToAnAppForItsTypeElseToTheBrowser() {
        open();
        shadowOf(webView).getDownloadListener().onDownloadStart("http://example.com/a.pdf", "", "", "application/pdf", 1);
        // The first intent carries the download's MIME type.
        assertEquals("application/pdf", started().getType());

        // As the asserts show, only the http link has a taker after this, so the download opens as
        // a plain URL with no type.
        StoreLinksTest.installAppsFor("http");
        shadowOf(webView).getDownloadListener().onDownloadStart("http://example.com/a.pdf", "", "", "application/pdf", 1);
        Intent browser = started();
        assertNull(browser.getType());
        assertEquals("http://example.com/a.pdf", browser.getDataString());
    }

    @Test
    public void aGeolocationPromptIsAnsweredNo() {
        open();
        // An array lets the anonymous callback record its answer; null would mean the prompt was
        // never answered.
        final Boolean[] allowed = new Boolean[1];
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://example.com",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        allowed[0] = allow;
                    }
                });
        // FALSE rather than null shows that the callback was called and refused.
        assertEquals(Boolean.FALSE, allowed[0]);
    }
}
