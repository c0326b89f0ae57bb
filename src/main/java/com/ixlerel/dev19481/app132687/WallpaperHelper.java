/*
 * Fixed answers for how this build sets a wallpaper: always through a chooser, with no fallback.
 * launchWallpaperFallback opens the system picker with ACTION_SET_WALLPAPER when it is called.
 */
package com.ixlerel.dev19481.app132687;

import android.app.Activity;
import android.content.Intent;

/**
 * How this build sets a wallpaper.
 */
public final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /**
     * Use the chooser even where the stream could be set directly.
     */
    public static boolean prefersChooser() {
        return true;
    }

    /**
     * When no app takes the chooser, open the system wallpaper picker instead of setting the stream.
     */
    public static boolean hasWallpaperFallback() {
        return false;
    }

    public static void launchWallpaperFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
