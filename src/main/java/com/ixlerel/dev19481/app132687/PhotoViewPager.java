/*
 * A ViewPager with the two constructors needed for creation in code and from XML, plus a
 * package-visible field for the item being scrolled.
 */
package com.ixlerel.dev19481.app132687;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The detail screen's pager.
 */
public class PhotoViewPager extends ViewPager {

    // The page being scrolled, cleared once a page is selected.
    Object scrolledItem;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
