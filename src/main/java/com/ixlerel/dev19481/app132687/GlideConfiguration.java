/*
 * Registers a Glide module that changes only one default, the bitmap decode format, and leaves
 * Glide's components as they are.
 */
package com.ixlerel.dev19481.app132687;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements GlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Bitmaps get four bytes per pixel with an alpha channel, at a higher memory cost than a
        // 16-bit format.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Nothing to register: the default components serve every image.
    }
}
