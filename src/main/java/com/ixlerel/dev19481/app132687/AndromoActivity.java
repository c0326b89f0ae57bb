/*
 * Sets up every screen the same way: onCreate asks the subclass, through its abstract hooks,
 * whether to lay the detail style over the theme, which layout to inflate and whether to install a
 * toolbar with Up. Pressing Up (android.R.id.home) finishes the screen rather than starting a
 * parent. ThemeHelper lets a subclass decide Up by checking whether the activity's theme name
 * contains a given word.
 */
package com.ixlerel.dev19481.app132687;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.Locale;

/**
 * The base of every screen: the detail style, the layout and the toolbar with its Up button.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract void setContentView();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isToolbarEnabled();

    /**
     * The style that a detail screen lays over its theme.
     */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is applied before super.onCreate and before any view is inflated, or the views
        // would be built from the plain theme.
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        // A layout without an R.id.toolbar view gets no action bar from it; getSupportActionBar is
        // only used after setSupportActionBar, so it is not null there.
        if (isToolbarEnabled()) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen, returning to whatever lies beneath it in the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int titleResId) {
        // The action bar shows the activity's title, so the toolbar follows it.
        setTitle(titleResId);
    }

    public void onDelayedAdLoad() {
    }

    public static class ThemeHelper {

        /**
         * True when the activity runs with the app's theme whose name holds themeName.
         */
        public boolean isParentReachable(Activity activity, String themeName) {
            int themeId = ThemeResolver.getThemeId(activity);
            // 0 means neither the activity nor the application names a theme, so there is no name
            // to test.
            if (themeId == 0) {
                return false;
            }
            String name = activity.getResources().getResourceEntryName(themeId);
            // Locale.US keeps the lowercasing independent of the device language. Example: an
            // entry name AppTheme_Dark with themeName "apptheme" matches, giving true.
            return name.toLowerCase(Locale.US).contains(themeName.toLowerCase(Locale.US));
        }
    }
}
