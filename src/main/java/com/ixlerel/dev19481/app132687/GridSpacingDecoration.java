/*
 * Converts the dp spacing to pixels once and gives every item the same half-spacing on all four
 * sides. Two neighbours therefore end up a full spacing apart, while the grid's outer edges get
 * half.
 */
package com.ixlerel.dev19481.app132687;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Keeps a spacing, given in dp, between the items of a grid: half of it on each side of an item.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public GridSpacingDecoration(Context context, float spacingDp) {
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics());
        // Example: 3 dp at density 1.5 is 4.5 px; half of that is 2.25, rounded to 2.
        halfSpacing = Math.round(spacing / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
