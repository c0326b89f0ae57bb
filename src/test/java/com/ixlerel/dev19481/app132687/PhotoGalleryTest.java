/*
 * Exercises the gallery grid, the context-menu actions on its thumbnails and the asset content
 * provider behind sharing. open builds the activity and waits through PhotoDetailTest.idle so the
 * thumbnails hold their images. pick long-presses a thumbnail, chooses a menu entry and returns
 * the activity that was started. The exported and assertSetAsChooser helpers are shared with
 * PhotoDetailTest for the set-as-wallpaper flow, which copies a photo into public Pictures
 * storage, registers it in MediaStore and offers it to an ATTACH_DATA chooser.
 */
package com.ixlerel.dev19481.app132687;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    /**
     * Asset subfolder holding the gallery's photos. A shared photo's URI is PROVIDER + FOLDER +
     * file name.
     */
    static final String FOLDER = "Photogallery_1579572280_a4e3130c07/gallery_0/";
    static final String PROVIDER = "content://com.ixlerel.dev19481.app132687.provider.FileAssetProvider/";
    /**
     * Entry indexes in a thumbnail's context menu.
     */
    static final int WALLPAPER = 0;
    static final int SHARE = 1;

    private Photogallery_1579572280_a4e3130c07 gallery;
    private RecyclerView grid;

    private void open() throws Exception {
        gallery = Robolectric.buildActivity(Photogallery_1579572280_a4e3130c07.class).setup().get();
        grid = (RecyclerView) gallery.findViewById(R.id.recycler);
        PhotoDetailTest.idle();
    }

    /** Long-presses the thumbnail and picks the entry of its context menu. */
    private Intent pick(int position, int entry) {
        // A child index equals the adapter position only while the grid is unscrolled.
        grid.getChildAt(position).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(entry);
        // Work posted by the menu click must run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(gallery).getNextStartedActivity();
    }

    @Test
    public void theGridShowsTheThumbnailsAndATapOpensThatPhoto() throws Exception {
        open();
        // All three photos fit, so the grid holds exactly three child views.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable());
        }

        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1579572280_a4e3130c07_Content.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("index_position", -1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thumbnailsFillAWholeRowOfThirds() throws Exception {
        open();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(360, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    public void aColumnIsAddedWhenThirdsDontFillTheRow() throws Exception {
        // 320 x 470 px: a third is 106 px, which leaves part of the row, so 4 columns of 80 px.
        open();
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(80, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    public void shareSendsThePhotoThroughTheAssetProvider() throws Exception {
        open();
        Intent chooser = pick(0, SHARE);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri photo = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is built from the asset path, so the provider needs no copy of the photo.
        assertEquals(PROVIDER + FOLDER + "photo_1.jpg", photo.toString());

        ContentResolver resolver = gallery.getContentResolver();
        // A null projection still returns the display name and the size, both checked against the
        // asset file.
        Cursor cursor = resolver.query(photo, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        long size = new File("src/main/assets/" + FOLDER + "photo_1.jpg").length();
        assertEquals(size, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        // The MIME type comes from the .jpg name.
        assertEquals("image/jpeg", resolver.getType(photo));
        assertEquals(size, resolver.openAssetFileDescriptor(photo, "r").getLength());
    }

    @Test
    public void theProviderLeavesOutTheSizeAndFailsToOpenAMissingAsset() {
        Uri missing = Uri.parse(PROVIDER + FOLDER + "missing.jpg");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        Cursor cursor = resolver.query(missing, null, null, null, null);
        // For a missing asset the size column is left out, while the display name is still taken
        // from the URI.
        assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        assertTrue(cursor.moveToFirst());
        assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            throw new AssertionError("opened a missing asset");
        } catch (FileNotFoundException e) {
            // The open fails with FileNotFoundException whose message quotes the URI.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }

    /**
     * Exports go to this subfolder of the public Pictures folder.
     */
    static File exported(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Autumn wallpaper and Background/" + name);
    }

    /** Checks that the chooser hands the exported file, found in MediaStore, to an app that sets it. */
    static void assertSetAsChooser(Intent chooser, File file, String photo) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser also carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // A MediaStore content URI shows the export was registered with the media store, not only
        // written to disk.
        assertTrue(attach.getDataString().startsWith("content://media/external/images/media/"));
        assertTrue(file.exists());
        assertEquals(new File("src/main/assets/" + FOLDER + photo).length(), file.length());
    }

    @Test
    public void setAsWallpaperExportsThePhotoAndTellsOnceItIsSet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();

        assertSetAsChooser(pick(0, WALLPAPER), exported("wallpaper.jpg"), "photo_1.jpg");
        // The next export takes a name of its own.
        assertSetAsChooser(pick(0, WALLPAPER), exported("wallpaper1.jpg"), "photo_1.jpg");

        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Two change broadcasts after two exports still give only one toast.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheStoragePermissionItIsAskedForAndTheGrantSetsTheWallpaper() throws Exception {
        open();
        // Without the permission, the menu choice starts the system's request screen with request
        // code 2 instead of exporting.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, pick(0, WALLPAPER).getAction());
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand as the system would deliver it. The grant is set first
        // so that the permission state matches the result.
        gallery.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertSetAsChooser(shadowOf(gallery).getNextStartedActivity(), exported("wallpaper.jpg"), "photo_1.jpg");
    }

    @Test
    public void aLateImageIsAppliedOnlyToAViewStillWaitingForIt() {
        // A view's tag names the image it waits for. onLoaded applies the image and clears the tag
        // only when the tag matches the request. The recycled view, now waiting for b.jpg, keeps
        // both its tag and its empty drawable.
        BitmapDrawable image = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        ImageView waiting = new ImageView(RuntimeEnvironment.getApplication());
        ImageView recycled = new ImageView(RuntimeEnvironment.getApplication());
        waiting.setTag("a.jpg");
        recycled.setTag("b.jpg");

        new ImageLoadRequest(waiting, "a.jpg").onLoaded(image);
        new ImageLoadRequest(recycled, "a.jpg").onLoaded(image);

        assertEquals(image, waiting.getDrawable());
        assertNull(waiting.getTag());
        assertNull(recycled.getDrawable());
        assertEquals("b.jpg", recycled.getTag());
    }
}
