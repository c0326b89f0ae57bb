/*
 * Serves the app's bundled assets through a read-only content provider, taking each URI path minus
 * its leading slash as the asset path. Query reports an asset's name and size, and the two open
 * methods return the asset's file descriptor. Every URI is described as a JPEG image.
 */
package com.ixlerel.dev19481.app132687;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    private AssetManager assets;

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // For a path like /photos/a.jpg the asset path is photos/a.jpg. openFd fails for assets
        // stored compressed; such failures are swallowed here, and length stays 0.
        String assetPath = uri.getPath().substring(1);
        long length = 0;
        if (assetPath != null) {
            AssetFileDescriptor afd = null;
            try {
                afd = assets.openFd(assetPath);
                if (afd != null) {
                    length = afd.getLength();
                }
            } catch (IOException e) {
                // nothing
            } finally {
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (IOException e) {
                        // nothing
                    }
                }
            }
        }
        String[] cols;
        // A zero length, from a failed open or an empty asset, leaves out the SIZE column rather
        // than reporting 0.
        if (length == 0) {
            cols = new String[]{
                    OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA
            };
        } else {
            cols = new String[]{
                    OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA
            };
        }
        MatrixCursor result = new MatrixCursor(cols);
        if (length == 0) {
            // Values follow the column order above; the last path segment, a.jpg in the example,
            // fills both the display name and DATA.
            result.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            result.addRow(new Object[]{uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});
        }
        return result;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Any open failure surfaces as FileNotFoundException with a localized message; the caller
        // must close the returned descriptor.
        String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            return assets.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same lookup as openAssetFile; mimeTypeFilter and opts are not consulted.
        String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            return assets.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    private static String getOpenErrorMessage(Uri uri) {
        // Uses the application-wide context because this static method has no provider context.
        return AndromoApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert returns null, and delete and update report zero rows, so assets are never
        // changed.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
