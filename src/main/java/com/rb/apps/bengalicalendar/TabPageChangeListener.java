/*
 * Page-change listener for the main activity's pager that refreshes the adapter once scrolling
 * settles and, on each page selection, updates shared counters in AppState, asks the activity to
 * check for an interstitial and may show the rate dialog.
 */
package com.rb.apps.bengalicalendar;

import androidx.viewpager.widget.ViewPager;

import com.rb.apps.bengalicalendar.common.AppState;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;
    int scrollState = 0;

    TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        ViewPager viewPager = activity.viewPager;
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so the adapter is notified each time the pager
        // comes to rest.
        if (state == 0) activity.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only positions 0 and 1 update scrollState; other positions keep the previous value.
        if (position == 0) scrollState = 0;
        if (position == 1) scrollState = 1;

    }

    @Override
    public void onPageSelected(int position) {
        AppState.fifthCount++;
        activity.checkIAD();
        AppState.eventCount = position;
        // Selecting page 1, 2 or 3 sets AppState.enabled to false; page 0 leaves it as it was.
        if (AppState.eventCount == 1
                || AppState.eventCount == 2
                || AppState.eventCount == 3)
            AppState.enabled = false;

        // The rate dialog needs all four: no stored rated key, fifthCount of at least two,
        // firstFlag false and page 0 selected, e.g. a second selection that lands on page 0.
        if (!activity.prefs.contains(AppState.ratedPrefsKey)
                && AppState.fifthCount >= 2 && !AppState.firstFlag
                && AppState.eventCount == 0) activity.showRateDialog();
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
