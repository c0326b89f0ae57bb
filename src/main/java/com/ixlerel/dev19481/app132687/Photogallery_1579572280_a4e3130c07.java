/*
 * Shows the gallery's bundled asset photos as a grid of square thumbnails, opens a detail screen
 * on tap, and offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes the
 * thumbnails from the display and wires a GridLayoutManager and PhotoAdapter, which loads each
 * thumbnail through ImageCache. Menu items carry the adapter position as their item id and the
 * action as their group id, and onContextItemSelected decodes both. The wallpaper path first
 * checks storage permission, then either streams the asset to WallpaperManager or copies it to
 * public storage and hands a MediaStore URI to a chooser. The wallpaperPending flag links those
 * attempts to the receiver that shows the success toast.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1579572280_a4e3130c07 extends AndromoActivity implements ItemClickListener {
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * -1 means the color has not been resolved yet; onCreate fills it in only in that case.
     */
    int themeColor = -1;
	// setwallpaper ONLY
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    // share ONLY
    private static boolean shareEnabled = true;
    /**
     * One helper is shared by every instance of this activity because the field is static.
     */
    private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

    @Override
    protected boolean isParentReachable() {
        // Delegates the up-navigation decision to the shared theme helper, passing the theme name
        // "material".
        return themeHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
      	return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1579572280_a4e3130c07_activity_title);
	}

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

    @Override
	protected boolean isToolbarEnabled() {
		return true;
    }
	

    /**
     * Maps adapter positions to asset file names from a string array and binds each one to a
     * thumbnail view. Every holder it creates gets the same click listener, which is the activity
     * itself.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        private ImageCache imageCache = null;
        final private LayoutInflater inflater;
        Resources resources;
        String[] photoPaths;
        /**
         * The thumbnails come from this index array, while getPhotoPath reads a separate photo
         * array with the same position, so both arrays are indexed position for position.
         */
        int photoListResId = R.array.Photogallery_1579572280_a4e3130c07_photo_index_files;
        private int thumbnailSize;
        private ItemClickListener itemClickListener;

        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener inItemClickListener) {
        	super();
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();       
            photoPaths = resources.getStringArray(photoListResId);
            this.thumbnailSize = thumbnailSize;
            this.itemClickListener = inItemClickListener;
        }

        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View photoView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
			return new PhotoViewHolder(photoView, thumbnailSize, itemClickListener);
        }

        @Override
		public final void onBindViewHolder(final PhotoViewHolder holder,
				final int position) {
			if (holder != null && holder.thumbnail != null) {
				// Asset paths are relative to the app's assets folder, so the folder prefix plus
				// the array entry names one bundled image.
				String imageFilePath = "Photogallery_1579572280_a4e3130c07/gallery_0/"
						+ photoPaths[position];
				final ImageView imageView = holder.thumbnail;
				final ImageLoadRequest immediateOrLazyRequest = new ImageLoadRequest(
						imageView, imageFilePath);
				// The tag records which path this recycled view is waiting for. When the cache
				// returns a bitmap at once, it is shown and the tag is cleared. On null the tag
				// stays, and the view is left to the request object passed into getBitmap.
				holder.thumbnail.setTag(imageFilePath);
				final BitmapDrawable imageOrNull = imageCache.getBitmap(imageFilePath,
						immediateOrLazyRequest);
				if (imageOrNull != null) {
					holder.thumbnail.setImageDrawable(imageOrNull);
					holder.thumbnail.setTag(null);
				}
			}
        }
        
        @Override
        public final int getItemCount() {
            return photoPaths.length;
        }

        /**
         * Each holder turns a tap into openPhotoDetail and a long press into the share and
         * wallpaper menu. It fixes the thumbnail to the square size computed in onCreate.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // The position is read at click time rather than at bind time, so it reflects
                    // the adapter's current layout of items.
                    int position = getAdapterPosition();
                    clickListener.openPhotoDetail(position);
                }
            }
            
            public PhotoViewHolder(View view, int thumbnailSize, ItemClickListener itemClickListener) {
                super(view);
                clickListener = itemClickListener;
                view.setOnClickListener(this);
                // The long-press menu is attached only when at least one of the two actions is
                // enabled, so no empty menu can appear.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                  	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                	thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view,
                    ContextMenu.ContextMenuInfo menuInfo) {
                final int position = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        		if (wallpaperEnabled) {
        			// The group id encodes the action (Menu.FIRST for wallpaper, Menu.FIRST + 2
        			// for share), and the item id carries the adapter position.
        			// onContextItemSelected reads both values back.
        			contextMenu.add(Menu.FIRST, position, 0,
        					R.string.photo_context_menu_wallpaper);
        		}
                if (shareEnabled) {
                    contextMenu.add(Menu.FIRST + 2, position, 0,
                            R.string.photo_context_menu_share);
                }
            }
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver registered here is unregistered in onDestroy, so the two calls must stay
		// paired across the lifecycle.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);
		if (themeColor == -1) {
			themeColor = ThemeResolver.getThemeColor(this);
		}
        setToolbarTitle(R.string.Photogallery_1579572280_a4e3130c07_activity_title);
        // Fixed at 1, so the grid branch below is the one that runs.
        int layoutType = 1;
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
	        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
	        Display display = wm.getDefaultDisplay();
	        // Starts from a third of the shorter side, then rounds the column count up so whole
	        // columns fill the width. For example, a 1000x1920 display gives min(333, 640) = 333
	        // and 1000/333 = 3. Because 3 < 3.003, the count becomes 4 columns of 1000/4 = 250 px.
	        // A 1080x1920 display stays at 3 columns of 360 px.
	        thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
	        columnCount = display.getWidth() / thumbnailSize;
	        // Integer division truncates, so comparing against the exact quotient detects a
	        // leftover strip and adds one more column to cover it.
	        if (columnCount < (double) display.getWidth() / thumbnailSize) {
	            columnCount++;
	        }
	        thumbnailSize = display.getWidth() / columnCount;
	        recyclerView.setHasFixedSize(true);
	        switch (layoutType) {
	            case 0:
	                layoutManager = new LinearLayoutManager(this);
	                break;
	            case 1:
	                layoutManager = new GridLayoutManager(this, columnCount);
	                break;
	            default:
	                layoutManager = new LinearLayoutManager(this);
	                break;
	        }
	        recyclerView.setLayoutManager(layoutManager);
	        adapter = new PhotoAdapter(this, thumbnailSize, this);
	        if (layoutType == 1) {
	            // The spacing decoration is added only for the grid layout.
	            recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
	        }
	        recyclerView.setAdapter(adapter);
        }
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		// Ads are loaded into the content ad slot on creation, and onDelayedAdLoad repeats this
		// when the base class signals a later load.
		AdLoader.loadAd(this, adLayout);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
    }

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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout);
    }
    private int selectedPosition = -1;
    /**
     * Set to true just before a wallpaper change is attempted and cleared on failure or by the
     * receiver. A change broadcast then produces a toast only for changes this screen started.
     */
    private boolean wallpaperPending = false;
    int permissionRequestCode;
    /**
     * Remembers which photo was chosen while the asynchronous permission request is in progress,
     * so the result callback can resume with it.
     */
    private int pendingPhotoPosition;

    /**
     * BroadcastReceiver that gets fired when the users wallpaper change.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Shows the success toast only when the flag is set and resets it afterwards, so each request
     * yields at most one toast and outside wallpaper changes are ignored.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        	if (wallpaperPending) {
        		Toast.makeText(context, R.string.wallpaper_set_successfully,
        				Toast.LENGTH_LONG).show();
        		wallpaperPending = false;
        	}
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id was set to the adapter position when the menu was built.
        int position = item.getItemId();
        // A position of -1 means the holder had no adapter position when the menu opened, so the
        // item is passed on to the superclass.
        if (position != -1) {
            switch (item.getGroupId()) {
                case Menu.FIRST:
					if (wallpaperEnabled) {
						this.permissionRequestCode = 2;
						pendingPhotoPosition = position;				
						checkWriteExternalStorage();
					}
                    break;
                // No menu item is created in this group, so it is consumed without any action.
                case Menu.FIRST + 1:
                    break;
                case Menu.FIRST + 2:
                    Intent share = null;
                    if (shareEnabled) {
                      	share = new Intent(android.content.Intent.ACTION_SEND);
                      	share.setType("image/jpeg");
                      	String photoPath = getPhotoPath(position);
                       	if (photoPath != "") {
                       		// The asset path becomes the path of a content URI under the app's
                       		// provider authority, so the receiving app reads the image through
                       		// that provider rather than from a file.
                       		Uri uri = Uri.parse("content://com.ixlerel.dev19481.app132687.provider.FileAssetProvider/" + photoPath);
                       		share.putExtra(Intent.EXTRA_STREAM, uri);
                       		share = Intent.createChooser(share, getString(R.string.share_using));
                       	} else {
                       		share = null;
                       	}
                    }
                    if (share != null) {
                    	startActivity(share);
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

	/**
	 * If write permission is already granted, the wallpaper is set immediately. Otherwise the code
	 * either shows a rationale dialog and then requests permission, or requests it directly. Both
	 * requests use code 2, which onRequestPermissionsResult answers by resuming with
	 * pendingPhotoPosition.
	 */
	private void checkWriteExternalStorage() {
		if (ContextCompat.checkSelfPermission(
				this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Show an expanation to the user *asynchronously* -- don't
				// block
				// this thread waiting for the user's response! After the user
				// sees the explanation, try again to request the permission.
				String requestPermission = getString(R.string.file_save_permission_request);

				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

					@Override
					public final void onClick(DialogInterface dialog, int which) {
						// Only OK triggers the request; Cancel leaves the wallpaper untouched.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(
									Photogallery_1579572280_a4e3130c07.this,
									new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
									permissionRequestCode);
						}
					}
				};
				new AlertDialog.Builder(
						this).setMessage(requestPermission)
						.setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener)
						.create().show();
			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(
						this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						2);
			}
		} else {
			setAsWallpaper(pendingPhotoPosition);
		}
	}
	 
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {  
		switch (requestCode) {
			// Code 2 matches the request made from checkWriteExternalStorage. An empty or denied
			// result simply ends the flow without setting anything.
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingPhotoPosition);
				}
				return;
			}
		}

		// Request codes other than 2 are left to the base activity.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Both fields are computed in onCreate before the adapter is built; thumbnailSize is the side
	 * of each square cell.
	 */
	private int thumbnailSize = 0;

	private int columnCount = 0;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
    /**
     * Builds the asset path for a position from the full photo array. An empty entry yields an
     * empty path, which every caller tests before opening anything.
     */
    private String getPhotoPath(int position) {
        String photoPaths[] = getResources().getStringArray(R.array.Photogallery_1579572280_a4e3130c07_photo_files);
        String assetFilePath = "";
        if (photoPaths[position] != "") {                  
            assetFilePath = "Photogallery_1579572280_a4e3130c07/gallery_0/"
                            + photoPaths[position];
        }
        return assetFilePath;
    }
    
	/**
	 * Before Gingerbread, and unless the helper prefers a chooser, the asset is streamed straight
	 * into WallpaperManager. Every other case goes through the chooser route.
	 */
	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
				String photoPath = getPhotoPath(position);
				if (photoPath != "") {
					try {
						// The flag is raised before setStream so that the change broadcast finds
						// it set.
						wallpaperPending = true;
						InputStream inputStream = getResources().getAssets().open(photoPath);
						try {
							WallpaperManager manager = WallpaperManager
									.getInstance(this);
							manager.setStream(inputStream);
						} finally {
							// The finally block closes the asset stream even when setStream
							// throws.
							inputStream.close();
						}
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setWallpaperViaChooser(position);
			}
		}
	}
	
	/**
	 * Copies the asset to public storage, resolves a MediaStore URI for the copy, and offers it
	 * through an ACTION_ATTACH_DATA chooser with read and write grants. If no activity can handle
	 * the chooser, it uses the helper's fallback or sets the wallpaper directly.
	 */
	private void setWallpaperViaChooser(int position) {
		if (wallpaperEnabled) {
			String photoPath = getPhotoPath(position);
			if (photoPath != "") {
				Uri publicFile = exportPhotoToGallery(position,true);
				File file = new File(publicFile.getPath());
				Uri uri = getMediaStoreUri(this, file);
				if (uri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(uri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					intent = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));
					// NEW_TASK lets the chosen app start in its own task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					try {
						// The app that the chooser starts sets the wallpaper, and the change
						// broadcast then finds the flag set.
						wallpaperPending = true;
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// no chooser available
						if (WallpaperHelper.hasWallpaperFallback()) {
							WallpaperHelper.launchWallpaperFallback(this);
						} else {
							// This last resort repeats the direct stream approach used by
							// setAsWallpaper on older platforms.
							try {
								if (photoPath != "") {
									try {
										wallpaperPending = true;
										InputStream inputStream = getResources().getAssets().open(photoPath);
										try {
											WallpaperManager manager = WallpaperManager
													.getInstance(this);
											manager.setStream(inputStream);
										} finally {
											inputStream.close();
										}
										getActivityTitleForAnalytics();
									} catch (IOException e2) {
										wallpaperPending = false;
										Toast.makeText(this,
												R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException e2) {
								// ignored
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Looks up the image row whose DATA column equals the file's absolute path and returns its
	 * content URI. If there is no row, it inserts one when the file exists, and returns null when
	 * neither is possible.
	 */
	private static Uri getMediaStoreUri(Context context, File file) {
	    String filePath = file.getAbsolutePath();
	    Cursor cursor = context
	        .getContentResolver()
	        .query(
	            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	            new String[] { BaseColumns._ID },
	            MediaStore.Images.ImageColumns.DATA + "=? ",
	            new String[] { filePath }, null);

	    if (cursor != null && cursor.moveToFirst()) {
	        int id = cursor.getInt(cursor
	                .getColumnIndex(MediaStore.MediaColumns._ID));
	        // The cursor is closed on both branches before the method returns.
	        cursor.close();
	        return Uri.withAppendedPath(
	                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
	    } else {
	        if (cursor != null)
	            cursor.close();
	        if (file.exists()) {
	            ContentValues values = new ContentValues();
	            values.put(MediaStore.Images.Media.DATA, filePath);
	            return context.getContentResolver().insert(
	                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	        } else {
	            return null;
	        }
	    }
	}

	private Uri exportPhotoToGallery(int position, boolean isWallpaper) {
		String photoPath = getPhotoPath(position);
		String fileName = "image";
		String fileExtension = ".jpg";
		String dirString = null; 
		Uri uri = null;
		File photoFile = null;
		if (photoPath != "") {
			uri = Uri.parse(photoPath);
			if (uri != null) {
				String lastSegment = uri.getLastPathSegment();
				// The extension is everything from the last dot of the file name, so "a.b.jpg"
				// gives ".jpg".
				fileExtension = lastSegment.substring(lastSegment.lastIndexOf("."));
				if (isWallpaper) {
					if (lastSegment != null && !"".equals(lastSegment)) {
						fileName = "wallpaper";
						fileExtension = lastSegment.substring(lastSegment.lastIndexOf("."));
					} else {
						fileName = "wallpaper";
						fileExtension = ".jpg";
					}
				} else {
					if (lastSegment != null && !"".equals(lastSegment)) {
						fileName = lastSegment;
					} else {
						fileName = "image";
						fileExtension = ".jpg";
					}
				}
				File fileDir = null;
				// Both branches resolve to the same subfolder of the pictures directory. The
				// public-directory API is used only where the platform provides it.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Autumn wallpaper and Background");
				} else {
					fileDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Autumn wallpaper and Background");
				}
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				dirString = fileDir.getAbsolutePath();
				// The URI is reset so the return value names the destination copy rather than the
				// source asset.
				uri = null;
				if (dirString != null) {
					dirString = buildUniqueFilePath(dirString, fileName, fileExtension);
				}
				if (dirString != null) {
					uri = Uri.parse(dirString);
					if (uri != null) {
						photoFile = new File(uri.getPath());
					}
				}
				if (photoFile != null) {
					try {
						AssetFileDescriptor assetFD = getResources().getAssets().openFd(photoPath);
						copyAssetToFile(assetFD, photoFile);
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								uri);
						// The media scanner broadcast makes the new file visible to gallery apps
						// and to the MediaStore lookup that follows.
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						// A partial copy is removed so that it is neither registered nor shared.
						photoFile.delete();
						// The same failure toast is shown here whether the export was for
						// wallpaper or not.
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		return uri;
	}

	private static String buildUniqueFilePath(String parentDir, String fileName, String fileExtension) {
		 String candidate = fileName + fileExtension;
		 int index = 0;
		 while ((new File(parentDir, candidate)).exists()) {
			 index++;
			 candidate = fileName + index + fileExtension;
		 }
		 return "file://" + parentDir + File.separator + candidate;
	}

	/**
	 * Streams the asset into the destination through buffered streams in 8192-byte chunks. I/O
	 * errors are logged and rethrown so the caller can delete the partial file, and both streams
	 * are closed in finally.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFD, File destFile) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			final int BUFFER_SIZE = 8192;
			byte[]buff = new byte[BUFFER_SIZE];
			inputStream = new BufferedInputStream(assetFD.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(destFile));
			// read returns -1 at end of stream. Only the bytes actually read are written, so a
			// short final chunk is copied correctly.
			for (int read = inputStream.read(buff); read != -1; read = inputStream.read(buff)) {
				outputStream.write(buff, 0, read);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} finally {
			try {
				if (inputStream != null) { 
					inputStream.close();
				}
				if (outputStream != null) { 
					outputStream.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			}
		}
	}

    /**
     * Loads the detail activity by class name at runtime and passes the tapped position as
     * "index_position". CLEAR_TOP reuses an existing instance on the back stack. If the class is
     * missing, the tap does nothing.
     */
    @Override
    public final void openPhotoDetail(int position) {    	
    	try {
    		Class activity = Class.forName("com.ixlerel.dev19481.app132687.Photogallery_1579572280_a4e3130c07_Content");
			Intent intent = new Intent(this, activity);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			Navigator.navigate(this,intent);
		} catch (ClassNotFoundException e) {
			// detail activity is not available
		}
    }    
}
