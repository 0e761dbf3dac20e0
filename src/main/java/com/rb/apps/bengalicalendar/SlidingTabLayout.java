/*
 * Shows a horizontally scrolling strip of tabs bound to a ViewPager. setViewPager inflates one tab
 * per adapter page from the layout and text ids passed to setCustomTabView, so that call, and
 * setDistributeEvenly, must come first. A tab click sets the pager's item, and an internal page
 * listener moves the strip's indicator and then forwards every event to the optional outside
 * listener.
 */
package com.rb.apps.bengalicalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager: a tab click selects its page, and the strip's indicator
 * follows the pager. Page changes are handed on to the listener given here.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator colour for a tab position; it is handed straight on to the strip.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final SlidingTabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    /**
     * When true, each tab gets width 0 and weight 1, so all tabs share the strip's width equally;
     * it only affects tabs built by a later setViewPager.
     */
    private boolean distributeEvenly;
    private ViewPager viewPager;
    /**
     * May stay null, so every forwarding call below checks it first.
     */
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport lets the strip stretch to this view's full width, which evenly weighted
        // tabs need to share.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing first keeps a repeated call from leaving the old tabs in the strip.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new InternalViewPagerListener());
        PagerAdapter adapter = viewPager.getAdapter();
        // Tabs are added in page order, so a tab's index in the strip equals its page position.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating with the strip as root but not attaching gives the tab layout params from
            // the strip, which the cast below expects to be LinearLayout params.
            View tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            TextView tabTitleView = tabView.findViewById(tabViewTextViewId);
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            tabTitleView.setTypeface(MainActivity.typeface);
            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(new TabClickListener(i));
            tabStrip.addView(tabView);
        }
    }

    private class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Moving the pager fires onPageSelected on the internal listener, which then moves the
            // indicator.
            viewPager.setCurrentItem(position);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The offset is the fraction from 0 to 1 scrolled toward the next page, so the
            // indicator slides during a swipe; position 1 with offset 0.5 sits halfway between
            // tabs 1 and 2.
            tabStrip.setIndicatorPosition(position, positionOffset);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // An offset of 0 snaps the indicator onto the selected tab.
            tabStrip.setIndicatorPosition(position, 0f);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }
}
