/*
 * Ties one ImageView to the asset path it asked ImageCache for. onLoaded runs on the main thread
 * and only sets the image while the view's tag still equals that path.
 */
package com.ixlerel.dev19481.app132687;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * A view waiting for an image from the ImageCache. The view's tag holds the path it waits for;
 * a view recycled for another image holds another tag and is left alone.
 */
public final class ImageLoadRequest {

    private final ImageView view;
    private final String assetPath;

    public ImageLoadRequest(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    void onLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag marks the view as served.
            view.setTag(null);
        }
    }
}
