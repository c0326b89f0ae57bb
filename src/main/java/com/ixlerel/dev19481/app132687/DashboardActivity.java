/*
 * The launcher screen shows the titles of R.array.activity_000_titles in a list and, on a tap,
 * opens the class name at the same position of R.array.activity_000_classes through Navigator. It
 * is a root screen with a toolbar, no Up and no detail style, and it hands its content ad slot to
 * AdLoader.
 */
package com.ixlerel.dev19481.app132687;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * The launcher: lists the app's top-level entries and opens the one tapped.
 */
public class DashboardActivity extends AndromoActivity {

    @Override
    protected boolean isParentReachable() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Dashboard";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dashboard_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates dashboard_main and sets up the toolbar, so the list can be found
        // after it.
        super.onCreate(savedInstanceState);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.activity_000_titles)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both arrays, so they must have the same length and order; a
                // failed open returns false, which is ignored here and leaves the user on the
                // list.
                Navigator.open(DashboardActivity.this, getParentClassNamesArray()[position]);
            }
        });
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }
}
