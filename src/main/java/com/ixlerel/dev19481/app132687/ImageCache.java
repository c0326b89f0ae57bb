/*
 * A lazily created singleton that serves decoded asset images from an LruCache. A hit returns at
 * once. A miss queues a decode on one background thread, stores the result and posts it to the
 * request on the main thread, where the request decides whether its view still wants it.
 */
package com.ixlerel.dev19481.app132687;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's in-memory cache of decoded asset images, keyed by asset path.
 */
public final class ImageCache {

    private static ImageCache instance;

    // Decodes one image at a time off the main thread.
    static final ExecutorService decoder = Executors.newSingleThreadExecutor();

    private final Resources resources;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, BitmapDrawable> cache;

    private ImageCache(Context context) {
        resources = context.getResources();
        // The limit is an eighth of the heap, counted in kilobytes: a 256 MB heap gives 268435456
        // / 1024 / 8 = 32768.
        int kilobytes = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, BitmapDrawable>(kilobytes) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // Sizes are in kilobytes to match the limit, and the +1 makes every entry count: a
                // 1000x1000 ARGB_8888 bitmap (4000000 bytes) counts 3907.
                return value.getBitmap().getByteCount() / 1024 + 1;
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the cache never holds on to an activity.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached image, or null after starting to load it for the request.
     */
    public BitmapDrawable getBitmap(final String assetPath, final ImageLoadRequest request) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // Two misses for the same path before the first decode ends queue two decodes; the later
        // put replaces the earlier entry.
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(assetPath);
                // A failed decode stores nothing and never calls the request, so its view keeps
                // its tag and shows no image.
                if (drawable != null) {
                    cache.put(assetPath, drawable);
                    // The request touches a view, which must happen on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.onLoaded(drawable);
                        }
                    });
                }
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath) {
        try {
            InputStream stream = resources.getAssets().open(assetPath);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
