/*
 * Each page is created through newInstance, which stores the photo's asset path, title, caption
 * and caption visibility in the arguments so that they survive recreation; the shared ImageCache
 * is only set on the object. onCreateView fills in the texts, then asks the cache for the photo. A
 * hit is shown at once, and a miss is delivered later through an ImageLoadRequest keyed by the
 * view's tag. setCaptionVisible updates the arguments and, once the view exists, the caption
 * block.
 */
package com.ixlerel.dev19481.app132687;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the detail pager: a photo with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ASSET_PATH = "asset_path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "caption_visible";

    private ImageCache imageCache;
    private View captions;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionVisible, ImageCache cache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(args);
        fragment.imageCache = cache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captions = view.findViewById(R.id.captions);
        // INVISIBLE keeps the captions' space in the layout, so the photo does not move when they
        // are toggled.
        captions.setVisibility(args.getBoolean(CAPTION_VISIBLE) ? View.VISIBLE : View.INVISIBLE);

        // A page that the pager restores after a restart has no cache handed to it.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String assetPath = args.getString(ASSET_PATH);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // The request only applies an image while the tag equals this path, so the tag is set
        // before the cache is asked.
        photo.setTag(assetPath);
        ImageLoadRequest request = new ImageLoadRequest(photo, assetPath);
        BitmapDrawable image = imageCache.getBitmap(assetPath, request);
        if (image != null) {
            photo.setImageDrawable(image);
            // A cache hit is already shown, so the tag is cleared just as onLoaded would clear it.
            photo.setTag(null);
        }
        // The activity's context menu offers the photo's actions.
        registerForContextMenu(photo);
        return view;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        // Kept in the arguments, so that a page restored later starts in this state.
        getArguments().putBoolean(CAPTION_VISIBLE, visible);
        // Before onCreateView has run, only the arguments change, and onCreateView reads them
        // later.
        if (captions == null) {
            return;
        }
        captions.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (animate) {
            // Fades in from transparent when showing and out when hiding, over 300 ms; the
            // visibility is set first either way.
            AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(300);
            captions.startAnimation(fade);
        }
    }
}
