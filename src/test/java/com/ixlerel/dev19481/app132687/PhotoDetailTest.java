/*
 * Drives the photo detail screen, opened at the position given in the index_position extra. idle
 * first waits for the image decoder and then drains the main looper, so pages have their drawables
 * before any assertion. Pages are reached through the pager's adapter, and menu choices go
 * straight to onOptionsItemSelected. The wallpaper check reuses PhotoGalleryTest's chooser
 * helpers.
 */
package com.ixlerel.dev19481.app132687;

import static com.ixlerel.dev19481.app132687.PhotoGalleryTest.assertSetAsChooser;
import static com.ixlerel.dev19481.app132687.PhotoGalleryTest.exported;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {

    /**
     * Kept so that a test can recreate the activity; detail must be read again from it afterwards.
     */
    private ActivityController<Photogallery_1579572280_a4e3130c07_Content> controller;
    private Photogallery_1579572280_a4e3130c07_Content detail;

    private void open(int position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1579572280_a4e3130c07_Content.class);
        intent.putExtra("index_position", position);
        controller = Robolectric.buildActivity(Photogallery_1579572280_a4e3130c07_Content.class, intent).setup();
        detail = controller.get();
        idle();
    }

    /** Waits for the images being decoded and hands them to their views. */
    static void idle() throws Exception {
        // get() blocks until this empty task has run on the decoder. The looper is drained only
        // after that, so the main-thread work that applies the decoded images is already queued.
        ImageCache.decoder.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(int position) {
        // The cast assumes the adapter's pages are PhotoViewerFragment. getView is null for a page
        // whose fragment has no view.
        return ((PhotoViewerFragment) detail.adapter.instantiateItem(detail.pager, position)).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private boolean captionsShown(int position) {
        return page(position).findViewById(R.id.captions).getVisibility() == View.VISIBLE;
    }

    private void select(int menuItemId) {
        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        // findItem gives null when the toolbar menu lacks the id.
        detail.onOptionsItemSelected(toolbar.getMenu().findItem(menuItemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePagerStartsAtThePhotoAndSwipesToTheNext() throws Exception {
        open(1);
        // Position 1 is the second photo, so the pager opens there and not at 0.
        assertEquals(1, detail.pager.getCurrentItem());
        assertEquals("Orange grove", text(page(1), R.id.title));
        assertEquals("Trees turning orange in the late sun.", text(page(1), R.id.caption));
        assertNotNull(((ImageView) page(1).findViewById(R.id.photo)).getDrawable());

        detail.pager.setCurrentItem(2);
        // The newly selected page's image is decoded again, so the helper waits before checking
        // it.
        idle();
        assertEquals("Brown leaves", text(page(2), R.id.title));
        assertNotNull(((ImageView) page(2).findViewById(R.id.photo)).getDrawable());
        assertTrue(captionsShown(2));
    }

    @Test
    public void captionsHideOnEveryHeldPageAndStayHiddenAfterARestart() throws Exception {
        open(1);
        select(R.id.captions);
        // Hiding applies to every page the pager holds, not only to the current one.
        assertEquals(false, captionsShown(0) || captionsShown(1) || captionsShown(2));

        // Captions stay hidden across the rebuild, so the setting survives the saved state.
        controller.recreate();
        detail = controller.get();
        idle();
        assertEquals(false, captionsShown(1));
        assertEquals("Orange grove", text(page(1), R.id.title));
        assertNotNull(((ImageView) page(1).findViewById(R.id.photo)).getDrawable());
    }

    @Test
    public void shareFromTheContextMenuSendsACopyThroughTheFileProvider() throws Exception {
        open(1);
        page(1).findViewById(R.id.photo).performLongClick();
        // Item 1 of the photo's context menu is share.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(detail).getNextStartedActivity();

        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant is needed for the receiving app to open the provider's URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri copy = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixlerel.dev19481.app132687.provider", copy.getAuthority());
        // The URI's last segment names the copy inside the files folder. Its size must equal
        // photo_2.jpg, the photo at position 1.
        File file = new File(detail.getFilesDir(), copy.getLastPathSegment());
        assertEquals(new File("src/main/assets/" + PhotoGalleryTest.FOLDER + "photo_2.jpg").length(), file.length());
        InputStream stream = detail.getContentResolver().openInputStream(copy);
        assertNotNull(stream);
        stream.close();
    }

    @Test
    public void shareFromTheMenuStartsNothingWhenThePhotoCantBeCopied() throws Exception {
        open(1);
        // A plain file where the files folder should be makes the copy fail.
        File files = detail.getFilesDir();
        // File.delete fails on a non-empty folder, so this also confirms that opening wrote
        // nothing there.
        assertTrue(files.delete() && files.createNewFile());
        select(R.id.share);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperFromTheMenuExportsThePhotoAndTellsWhenItIsSet() throws Exception {
        // Granting first means no permission request comes before the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(1);
        select(R.id.set_as_wallpaper);
        assertSetAsChooser(shadowOf(detail).getNextStartedActivity(), exported("wallpaper.jpg"), "photo_2.jpg");

        detail.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // The broadcast reaches the screen's receiver only when the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPositionPastThePhotosOpensTheLastOne() throws Exception {
        open(7);
        // Only three photos exist, so 7 is clamped to the last index, 2.
        assertEquals(2, detail.pager.getCurrentItem());
        // The page after the last is skipped while scrolling.
        detail.onPageScrolled(2, 0f, 0);
        assertTrue(captionsShown(2));
    }

    @Test
    public void captionsShowWhenTheRestoredStateLacksTheirKey() throws Exception {
        // An empty bundle has no captions key, so the restore path must fall back to showing them.
        Bundle state = new Bundle();
        detail = Robolectric.buildActivity(Photogallery_1579572280_a4e3130c07_Content.class)
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().visible().get();
        idle();
        assertTrue(captionsShown(0));
    }

    @Test
    public void theDetailScreenSwapsInThePinnedStyle() throws Exception {
        open(0);
        assertEquals(R.style.DetailOverrides_PinnedNoImage, detail.getDetailOverridesResId());
    }
}
