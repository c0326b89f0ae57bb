/*
 * Reads the activity's theme from the package manager and its primary colour from that theme;
 * getThemeColor yields 0 when the theme defines no colorPrimary.
 */
package com.ixlerel.dev19481.app132687;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;

public final class ThemeResolver {

    private ThemeResolver() {
    }

    /**
     * The theme of the activity's manifest entry, else the application's; 0 when neither has one.
     */
    public static int getThemeId(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            // When the package manager does not know the component, the application's theme is
            // used instead.
            return activity.getApplicationInfo().theme;
        }
    }

    public static int getThemeColor(Activity activity) {
        TypedArray values = activity.obtainStyledAttributes(getThemeId(activity), new int[]{R.attr.colorPrimary});
        int color = values.getColor(0, 0);
        // The TypedArray must be recycled once it has been read.
        values.recycle();
        return color;
    }
}
