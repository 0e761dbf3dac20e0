/*
 * Supplies the main screen's pages to a ViewPager: positions 0, 1 and 2 give the calendar,
 * festivals and quote fragments, and any other position gives the rashi fragment. The page count
 * and the titles come from the constructor.
 */
package com.rb.apps.bengalicalendar;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The four pages of the main screen: calendar, festivals, quote and rashiphal, titled from the
 * given array.
 */
class TabPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    /**
     * Count must not exceed the length of titles, because getPageTitle indexes the array directly
     * for every position below count.
     */
    private final int count;

    TabPagerAdapter(FragmentManager fm, Context context, String[] titles, int count) {
        super(fm);
        this.titles = titles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CalendarFragment();
            case 1:
                return new FestivalsFragment();
            case 2:
                return new QuoteFragment();
            default:
                return new RashiFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return count;
    }
}
