/*
 * Tab colorizer that returns the same color for every position, the black color resource looked up
 * through the main activity.
 */
package com.rb.apps.bengalicalendar;

class TabColorProvider implements SlidingTabLayout.TabColorizer {
    final MainActivity activity;

    TabColorProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return activity.getResources().getColor(R.color.black);
    }
}
