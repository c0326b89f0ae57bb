/*
 * Shows a gallery of photos bundled as app assets in a swipeable pager, with one fragment per
 * entry of the photo_files string array and a caption toggle that applies to every page and
 * survives recreation through saved state. Sharing copies the current asset into the app's private
 * files directory and hands it out through a file provider URI inside a chooser. Setting a
 * wallpaper first checks the external-storage write permission. It then either streams the asset
 * straight into WallpaperManager, or exports it to a public Pictures folder, registers it with
 * MediaStore and offers it to other apps through ACTION_ATTACH_DATA. The wallpaperPending flag
 * links an attempt started here to the receiver that shows a success toast on the next
 * wallpaper-changed broadcast, and the adapter keeps weak references to live fragments by position
 * so caption changes can reach pages that are off screen.
 */
package com.ixlerel.dev19481.app132687;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev19481.app132687.ads.AdUnits;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1579572280_a4e3130c07_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * The {@link FragmentStatePagerAdapter} derivative that provides a
     * fragment for each photo in the gallery.
     */
    Photogallery_1579572280_a4e3130c07_Content.PhotoPagerAdapter adapter;

    /**
     * The {@link ViewPager} that will display the object collection.
     */
    PhotoViewPager pager;

    /**
     * Up-navigation reachability is decided by the shared static ThemeHelper for the "material"
     * theme key.
     */
    @Override
    protected boolean isParentReachable() {
        return themeHelper.isParentReachable(this, "material");
    }

    @Override
    protected int getDetailOverridesResId() {
        // The two unpinned detail styles from the base class are swapped for their pinned
        // variants; any other style id passes through unchanged.
        int resId = super.getDetailOverridesResId();
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if (resId == R.style.DetailOverrides_UnpinnedNoImage)
            resId = R.style.DetailOverrides_PinnedNoImage;
        return resId;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string array resource rather than from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1579572280_a4e3130c07_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label, reported to analytics together with the localized activity title.
        return "Photo";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @SuppressWarnings("unused")
    @Override
    protected void setContentView() {
        // The photo_main layout must contain the pager and contentAdLayout views that onCreate
        // looks up by id.
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    //region Members Variables
    int themeColor = 0xffffffff;
    /**
     * Static, so one helper is shared by every instance of this activity.
     */
    private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
    /**
     * When true, onCreate jumps the pager to the "index_position" intent extra.
     */
    private boolean applyIntentIndex = true;
    /**
     * Read from FeatureFlags once per instance; it gates the wallpaper menu items as well as both
     * wallpaper setters.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsAvailable = true;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set to true just before a wallpaper attempt and cleared either when that attempt fails or
     * when the receiver sees the change broadcast.
     */
    private boolean wallpaperPending = false;
    // Paired with captionsAvailable, to determine initial value of captionsShown
    private boolean captionsShown = captionsAvailable;
    /**
     * Filled in onCreate and passed to every fragment the adapter creates.
     */
    private ImageCache imageCache = null;
    // endregion
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Photogallery_1579572280_a4e3130c07_activity_title);
        

        // A restored bundle without the key falls back to true, while a fresh start uses
        // captionsAvailable; the "CaptionState" key must match onSaveInstanceState.
        if (savedInstanceState != null)
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        else
            captionsShown = captionsAvailable;

        
        // The cache must exist before the adapter is attached, because getItem hands it to each
        // new fragment.
        imageCache = ImageCache.getInstance(this);

        //region Wallpaper receiver setup
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Only wallpaper-changed broadcasts arrive here, and they are used solely to confirm a
        // pending wallpaper set.
        registerReceiver(wallpaperReceiver, wallpaperFilter);
        //endregion


        this.adapter = new PhotoPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager, attaching the adapter.
        pager = (PhotoViewPager) findViewById(R.id.pager);

        //region Resizing page margins
        float dp = 16f;
        // 16dp is converted to pixels for the current screen density; for example, a density of
        // 2.0 gives a 32px gap between pages.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        pager.setPageMargin(px);
        //endregion

        pager.setAdapter(this.adapter);
        // The activity listens to its own pager so that captions stay in sync while the user
        // swipes.
        pager.setOnPageChangeListener(this);


        //region Determine start index
        if (applyIntentIndex) {
            // -1 acts as the "no extra" sentinel; in that case the pager stays on item 0. Passing
            // false to setCurrentItem jumps to the page without a smooth scroll.
            int startIndex = -1;
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Get start index from intent
                startIndex = extras.getInt("index_position", -1);
            }

            // Set start index
            if (startIndex != -1)
                pager.setCurrentItem(startIndex, false);
        }
        //endregion
        
        final LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        // The content ad is placed into contentAdLayout; onDelayedAdLoad repeats the same call.
        AdLoader.loadAd(this, adLayout, AdUnits.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);

    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        
        final LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        // Same ad load as in onCreate, into the same container.
        AdLoader.loadAd(this, adLayout, AdUnits.CONTENT);
    }
    
    //region Share

    /**
     * @param itemPosition position of the item of interest within the pager / parent
     * @return An Intent with appropriate flags for sharing an image via a third party app
     */
    private Intent buildShareIntent(int itemPosition) {
        // Null is returned when sharing is disabled, when the position has no photo, or when
        // copying or building the URI throws; callers treat null as "do nothing".
        if (!shareEnabled)
            return null;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");

        String photoPath = getPhotoPath(itemPosition);
        // An empty path means the position is out of range or its array entry is blank.
        if (photoPath == "")
            return null;

        // The extension keeps its dot, so "x/sunset.jpg" gives ".jpg".
        String extension = photoPath.substring(photoPath.lastIndexOf("."));
        // Naming the file after the current time in milliseconds gives each share its own file
        // instead of overwriting an earlier copy.
        String fileName = System.currentTimeMillis() + extension;
        File temp = new File(getFilesDir(), fileName);

        try {
            // The asset is copied in 1KB chunks; the nested finally blocks close the output stream
            // and then the input stream, even when a read or write throws.
            InputStream stream = getAssets().open(photoPath);
            try {
                byte[] buffer = new byte[1024];
                int bytesRead;
                FileOutputStream outputStream = new FileOutputStream(temp);
                try {
                    // The loop ends as soon as read returns 0 or -1.
                    while ((bytesRead = stream.read(buffer, 0, buffer.length)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                stream.close();
            }

            // The authority is the package name plus ".provider"; the receiving app can read this
            // private file only through the read grant added next.
            Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(),
                    getPackageName() + ".provider", temp);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            return intent;
        } catch (Exception e) {
            // Any failure during the copy or the URI lookup means no share takes place.
            return null;
        }
    }

    /**
     * @param itemPosition position of the item of interest within the pager / parent
     * @return parent app chooser wrapper for the built Intent
     */
    private Intent createShareChooser(int itemPosition) {
        if (!shareEnabled)
            return null;

        Intent intent = buildShareIntent(itemPosition);
        if (intent == null)
            return null;

        // The chooser title comes from the share_using string.
        return Intent.createChooser(intent, getString(R.string.share_using));
    }

    //endregion

    //region Photo List Helpers
    private String getPhotoPath(int position) {
        // The array is re-read on every call; any position outside 0..length-1 yields "".
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1579572280_a4e3130c07_photo_files);
        String path = "";
        if (position >= 0 && position < photoFiles.length) {
            if (photoFiles[position] != "") {
                // This asset folder prefix is the same one getItem uses, so share and wallpaper
                // act on exactly the file the fragment shows.
                path = "Photogallery_1579572280_a4e3130c07/gallery_0/" + photoFiles[position];
            }
        }

        return path;
    }

    private void updateCaptionVisibility(int position, boolean currentVisibleState, boolean animate) {
        // instantiateItem returns the fragment the adapter already holds for that position, or
        // creates one, and it also records the weak reference.
        if (position >= 0 && position < adapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, position);
            if (fragment != null)
                fragment.setCaptionVisible(currentVisibleState, animate);
        }
    }
    //endregion

    //region Wallpaper
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a change this activity started produces the toast; other wallpaper changes are
            // ignored.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
    //endregion

    //region ViewPager.OnPageChangeListener Interface
    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag both the current page and the next one are visible, so both are kept in
        // the current caption state.
        updateCaptionVisibility(position, captionsShown, false);
        // At the last page, position + 1 fails the bounds check in updateCaptionVisibility and is
        // skipped.
        updateCaptionVisibility(position + 1, captionsShown, false);
    }

    @Override
    public final void onPageSelected(int position) {
        if (pager.scrolledItem != null) {
            // The pager's scrolledItem is cleared on every page selection.
            pager.scrolledItem = null;
        }

        // Without animation, the newly selected page is made to match the current caption state.
        updateCaptionVisibility(position, captionsShown, false);
    }
    //endregion

    //region Lifecycle Overrides
    @Override
    public void onStart() {
        super.onStart();
        
    }

    @Override
    public void onStop() {
        super.onStop();

        
    }

    @Override
    public void onPause() {
        super.onPause();
        
    }

    @Override
    public void onResume() {
        super.onResume();

        
    }
    //endregion

    //region Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated in full; captions and wallpaper items are then removed when those
        // features are off, and share is added in code as an always-visible action.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsAvailable)
                menu.removeItem(R.id.captions);

            if (!wallpaperEnabled)
                menu.removeItem(R.id.set_as_wallpaper);
        }

        if (shareEnabled) {
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);

            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        // The base class still gets to add its own items and decide the return value.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.set_as_wallpaper:
                // Permission is checked before anything is written or set.
                setWallpaperWithPermission();
                return true;
            case R.id.captions:
                // Toggle caption visibility
                captionsShown = !captionsShown;

                // Animate caption for the currently visible fragment
                int position = pager.getCurrentItem();
                // Only the visible page animates its change.
                updateCaptionVisibility(position, captionsShown, true);

                // Set the caption state for the other fragments that are still held
                int count = adapter.getCount();
                // Every other page that is still held receives the new state without animation;
                // entries whose weak reference was cleared or collected are skipped. Pages created
                // later pick up captionsShown through getItem.
                for (int i = 0; i < count; i++) {
                    Fragment fragment = null;
                    WeakReference<Fragment> reference = adapter.fragmentRefs.get(i);
                    if (reference != null) {
                        fragment = reference.get();
                    }
                    PhotoViewerFragment obj = (PhotoViewerFragment) fragment;
                    if (i != position && obj != null) {
                        obj.setCaptionVisible(captionsShown, false);
                    }
                }

                return true;
            case R.id.share:
                // Shares whatever page is current; a null chooser is silently ignored.
                Intent shareIntent = createShareChooser(pager.getCurrentItem());
                if (shareIntent != null)
                    startActivity(shareIntent);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    // region Runtime Permissions for API 23 or higher
    private int permissionRequestCode;

    /**
     * Called by {@link #onOptionsItemSelected(MenuItem) onOptionsItemSelected} or
     * {@link #onContextItemSelected(MenuItem) onContextItemSelected} when 'set as wallpaper/'Set wallpaper' item is selected
     */
    private void setWallpaperWithPermission() {
        // Code 2 is the case that onRequestPermissionsResult handles to resume the wallpaper set.
        permissionRequestCode = 2;

        // If permission is already granted, the wallpaper is set right away; otherwise the result
        // arrives later in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Permission has already been granted. Set wallpaper directly.

            setWallpaper(pager.getCurrentItem());

        } else {
            // Permissions are not granted, request them

            // Show an explanation if required
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK goes on to request the permission; Cancel leaves the wallpaper
                        // unset.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            //noinspection ConstantConditions
                            ActivityCompat.requestPermissions(Photogallery_1579572280_a4e3130c07_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                });

            } else {
                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        }
    }

    /**
     * Called by {@link #setWallpaperWithPermission()}
     *
     * @param message The text, markup or resource ID to display in main message text area
     * @param listener The OnClickListener to apply (when user makes a selection)
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        final android.support.v7.app.AlertDialog dialog;
        // The same listener is attached to both buttons and tells them apart by the which
        // argument.
        dialog = new android.support.v7.app.AlertDialog.Builder(Photogallery_1579572280_a4e3130c07_Content.this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create();
        dialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {

        switch (requestCode) {
            // Matches the code stored in setWallpaperWithPermission; the wallpaper is taken from
            // the page current when the result arrives.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, yay! Do wallpaper stuff

                    setWallpaper(pager.getCurrentItem());

                }

                // Permission denied: nothing to do.
                break;
            }

            // other 'case' lines to check for other
            // permissions this app might request
            default:
                // Request codes not handled here are passed to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


    // endregion

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // Each item uses item id 0, so onContextItemSelected dispatches on group id: 1 means
        // wallpaper and 3 means share.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);

        if (shareEnabled)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);

    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // Context is taken to be the currently visible photo
        final int position = pager.getCurrentItem();

        // Only a valid position reaches the group dispatch; anything else falls through to the
        // base class.
        if (position != -1) {
            switch (menuItem.getGroupId()) {
                case 1:
                    // "Set as wallpaper"/"Set wallpaper"
                    if (wallpaperEnabled)
                        setWallpaperWithPermission();
                    return true;

                case 2:
                    // Group 2 is consumed without doing anything; no item with group 2 is added
                    // here.
                    return true;

                case 3:
                    // "Share"

                    if (shareEnabled) {
                        // Shares the page that is current when the item is picked.
                        Intent shareIntent = createShareChooser(position);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }

                    return true;

                default:
                    return super.onContextItemSelected(menuItem);
            }
        }

        return super.onContextItemSelected(menuItem);
    }
    //endregion

    //region Wallpaper Setter
    private void setWallpaper(int i) {
        if (wallpaperEnabled) {
            // The wallpaper is streamed directly from the asset only below Gingerbread and when
            // WallpaperHelper does not prefer a chooser; every other case goes through
            // setWallpaperViaChooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String path = getPhotoPath(i);
                if (path != "") {
                    try {
                        // The flag is set before setStream so the change broadcast finds it, and
                        // it is reset if opening or setting the stream throws.
                        wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(path);
                        try {
                            WallpaperManager.getInstance(Photogallery_1579572280_a4e3130c07_Content.this).setStream(stream);
                        } finally {
                            stream.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(Photogallery_1579572280_a4e3130c07_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // On newer platforms the image is exported and handed to another app instead of
                // being set here.
                setWallpaperViaChooser(i);
            }
        }
    }

    /**
     * Exports the asset to public storage, resolves its MediaStore content URI and offers it
     * through an ACTION_ATTACH_DATA chooser; if no activity can handle it, a helper fallback is
     * launched or the asset is streamed into WallpaperManager directly.
     */
    private void setWallpaperViaChooser(int i) {
        if (wallpaperEnabled) {
            String path = getPhotoPath(i);
            if (path != "") {
                Uri exportUri = exportPhotoToGallery(i, wallpaperEnabled);
                Uri imageUri = getMediaStoreUri(Photogallery_1579572280_a4e3130c07_Content.this, new File(exportUri.getPath()));
                if (imageUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The chosen app gets read and write access to the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK starts the chooser in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        // Try to send to wallpaper or gallery application; that app's change
                        // broadcast then finds the flag set.
                        wallpaperPending = true;
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        // If launching the chooser fails, the WallpaperHelper fallback is used
                        // when it exists; otherwise the same direct stream path as in setWallpaper
                        // runs.
                        if (WallpaperHelper.hasWallpaperFallback()) {
                            WallpaperHelper.launchWallpaperFallback(Photogallery_1579572280_a4e3130c07_Content.this);
                        } else {
                            try {
                                if (path != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream stream = getResources().getAssets().open(path);
                                        try {
                                            WallpaperManager.getInstance(Photogallery_1579572280_a4e3130c07_Content.this).setStream(stream);
                                        } finally {
                                            stream.close();
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(Photogallery_1579572280_a4e3130c07_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e) { }
                        }
                    }
                }
            }
        }
    }

    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        // The cursor is closed on every branch before the method returns.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null)
                cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Builds a target name ("wallpaper" plus the asset's extension when toWallpaper is true, or
     * the asset's own file name otherwise), makes sure the public folder exists, picks an unused
     * path, copies the asset there and asks the media scanner to index it.
     */
    private Uri exportPhotoToGallery(int position, boolean toWallpaper) {
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            AssetFileDescriptor assetFile = null;
            Uri assetPath = Uri.parse(photoPath);
            if (assetPath != null) {
                String originalFileName = assetPath.getLastPathSegment();
                // The extension keeps its dot, as in the share path.
                String extension = originalFileName.substring(originalFileName.lastIndexOf("."));
                String fileName;
                if (toWallpaper) {
                    fileName = "wallpaper";
                    if (originalFileName != null && !"".equals(originalFileName))
                        extension = originalFileName.substring(originalFileName.lastIndexOf("."));
                    else
                        extension = ".jpg";
                } else {
                    fileName = originalFileName;
                    if (originalFileName == null || "".equals(originalFileName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }
                // Saved to the public Pictures directory so other apps can use it to set the wallpaper
                File galleryDir;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // Files go into a named subfolder of the shared Pictures directory, so other
                    // apps can open them.
                    galleryDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Autumn wallpaper and Background");
                } else {
                    galleryDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Autumn wallpaper and Background");
                }
                // Create the storage directory if it does not exist
                if (!galleryDir.exists()) {
                    galleryDir.mkdirs();
                }

                File file = null;
                String filePath = galleryDir.getAbsolutePath();
                if (filePath != null)
                    filePath = buildUniqueFilePath(filePath, fileName, extension);
                Uri exportPath = null;
                if (filePath != null)
                    exportPath = Uri.parse(filePath);
                if (exportPath != null)
                    file = new File(exportPath.getPath());
                if (file != null) {
                    try {
                        // openFd throws an IOException for assets stored compressed in the APK,
                        // and that failure lands in the catch below.
                        assetFile = getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(assetFile, file);
                        // The scan broadcast lets the media store index the new file.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportPath);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed so that it is neither registered nor shared.
                        file.delete();
                        Toast.makeText(Photogallery_1579572280_a4e3130c07_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                // Returned even when the copy threw; the file is then gone, so getMediaStoreUri
                // adds no row for it.
                return exportPath;

            }
        }
        return null;
    }

    private static String buildUniqueFilePath(String filePath, String fileName, String extension) {
        String tempFileName = fileName + extension;
        File tempFile = new File(filePath, tempFileName);
        int i = 0;
        while (tempFile.exists()) {
            i++;
            tempFileName = fileName + i + extension;
            tempFile = new File(filePath, tempFileName);
        }
        return "file://" + filePath + File.separator + tempFileName;
    }

    private static void copyAssetToFile(AssetFileDescriptor file, File toFile) throws IOException {
        BufferedInputStream is = null;
        BufferedOutputStream os = null;

        try {
            // 8KB buffer; copying continues until read reports end of stream with -1.
            byte[] buff = new byte[8 * 1024];
            is = new BufferedInputStream(file.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(toFile));
            int n;
            while ((n = is.read(buff)) != -1) {
                os.write(buff, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The failure is logged and rethrown so exportPhotoToGallery can delete the file and
            // show the failure toast.
            throw e;
        } finally {
            try {
                // Both streams are closed whether or not the copy succeeded.
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    //endregion

    //region Save Instance State
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // The same key is read back in onCreate and onRestoreInstanceState.
            bundle.putBoolean("CaptionState", captionsShown);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // A missing key defaults to true, as in onCreate.
            captionsShown = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }
    //endregion

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Creates one PhotoViewerFragment per photo and tracks the live ones by position, so the
     * activity can push caption changes to fragments that are not currently visible.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Weak references do not keep fragments alive once the FragmentManager drops them;
         * destroyed positions keep their key, but the reference inside is cleared.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count equals the number of entries in photo_files; the titles and captions
            // arrays are indexed by the same position, so they need at least that many entries.
            return getResources().getStringArray(R.array.Photogallery_1579572280_a4e3130c07_photo_files).length;
        }

        @Override
        public final Fragment getItem(int i) {
            Resources resources = getResources();
            if (resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Photogallery_1579572280_a4e3130c07_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Photogallery_1579572280_a4e3130c07_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1579572280_a4e3130c07_photo_captions);
                if (photoFiles == null || photoTitles == null || photoCaptions == null) {
                    return null;
                }
                // Each new fragment starts with the current caption state and the shared image
                // cache.
                return PhotoViewerFragment.newInstance("Photogallery_1579572280_a4e3130c07/gallery_0/" + photoFiles[i],
                        photoTitles[i], photoCaptions[i], captionsShown, imageCache);
            }

            return null;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // After the base adapter removes the fragment, its weak reference is cleared so the
            // caption loop skips that position.
            WeakReference<Fragment> obj = fragmentRefs.get(position);
            if (obj != null) {
                obj.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The base adapter returns the fragment it already holds or builds a new one through
            // getItem; either way the stored reference for the position is replaced.
            Object object = super.instantiateItem(container, position);
            if (object != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) object;
                WeakReference<Fragment> obj = fragmentRefs.get(position);
                if (obj != null) {
                    obj.clear();
                }

                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return object;
        }
    }
}
