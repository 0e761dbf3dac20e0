/*
 * Tests MainActivity's ad flow and its rate prompt through real views and dialogs, using the
 * static AppState counters, limits and flags as the state to check. Each test builds the activity,
 * then taps the calendar, its arrows or the pager, and idles the main looper so that posted work
 * and dialog listeners run before the asserts. Whether a new ad or prompt opened is read from
 * ShadowDialog's latest dialog and its count of shown dialogs.
 */
package com.rb.apps.bengalicalendar;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rb.apps.bengalicalendar.common.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import libs.mjn.prettydialog.PrettyDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8, 9 and 11: the calendar's and the activity's ad cycles on the ad stand-in, and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class AdCycleTest {
    /**
     * Set by start() so that the helpers can reach the running activity.
     */
    MainActivity a;

    @Before
    public void setUp() {
        // AppState's fields are static and shared between tests, so the reset runs before every
        // activity is built.
        TestState.reset("2026-12-12");
    }

    private MainActivity start() {
        // Setup() drives the activity through create, start and resume, so its first ad dialog is
        // already open when this returns.
        return a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs everything queued on the main looper, including dismiss listeners and work posted
        // by clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static boolean has(Dialog d, String text) {
        return TestViews.find(d.getWindow().getDecorView(), text) != null;
    }

    private static void click(Dialog d, String text) {
        // A missing text makes find return null and the click throw, which fails the test.
        TestViews.find(d.getWindow().getDecorView(), text).performClick();
        idle();
    }

    private void clickNext() {
        a.findViewById(R.id.calendar_right_arrow).performClick();
        idle();
    }

    /**
     * Sets every page first and idles only once, so the page-change handlers see the whole
     * sequence.
     */
    private void pages(int... pages) {
        for (int p : pages) a.viewPager.setCurrentItem(p);
        idle();
    }

    @Test
    public void activityLoadsAnAdAtStartAndOnPageChangeAndOkayShowsIt() {
        start();
        assertEquals("Ad", ((TextView) a.findViewById(R.id.adView)).getText().toString()); // the banner loaded
        Dialog ad = latest();
        assertTrue(ad instanceof PrettyDialog && ad.isShowing());
        assertTrue(has(ad, "Advertisement") && has(ad, "Loading an ad…") && has(ad, "Cancel"));
        click(ad, "Okay");
        assertFalse(ad.isShowing());
        assertTrue(AppState.fourthFlag && !AppState.secondFlag);
        assertEquals(10, AppState.currentValue);
        assertEquals(10, AppState.targetValue);

        // A firstCount of 10 is enough for the next page change to load another ad dialog.
        AppState.firstCount = 10;
        pages(1);
        assertNotSame(ad, latest());
        assertTrue(latest().isShowing());
    }

    @Test
    public void calendarTapsScrollsAndArrowsAreCountedAndLoadAnAdWhoseOkayMovesTheMode() {
        start();
        click(latest(), "Cancel");  // the activity's ad: not shown, the mode stays 0
        assertFalse(AppState.fourthFlag);
        assertEquals(0, AppState.currentValue);
        View cal = a.findViewById(R.id.compactcalendar_view);
        long t = SystemClock.uptimeMillis();
        // 3/14 of the width is 1.5 of seven equal columns, the centre of the second column, and
        // half the height is a middle row, so the touch lands on a day cell.
        float x = cal.getWidth() * 3 / 14f, y = cal.getHeight() / 2f;
        // A down and an up at the same point, 50 ms apart, make a tap.
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        clickNext();
        a.findViewById(R.id.calendar_left_arrow).performClick();
        idle();
        // one tap, one arrow each way, two scrolls; the first tap started the only load
        assertArrayEquals(new int[]{1, 2, 1, 1}, new int[]{AppState.firstCount, AppState.secondCount, AppState.thirdCount, AppState.fourthCount});
        // Two dialogs in all: the start-up ad and the single ad the calendar loaded.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        Dialog ad = latest();
        assertTrue(ad instanceof PrettyDialog && ad.isShowing() && has(ad, "Cancel"));

        click(ad, "Okay");
        assertFalse(ad.isShowing());
        assertTrue(AppState.fourthFlag && !AppState.secondFlag);
        assertEquals(10, AppState.currentValue);
        assertEquals(10, AppState.targetValue);
        // A total of 0 shows the counters were cleared once the ad closed.
        assertEquals(0, AppState.getTotalCount());
    }

    @Test
    public void noLoadWhileOneIsInFlightOrOfflineAndCancelClosesTheAdAndMovesTheModeOn() {
        start();
        Dialog first = latest();
        clickNext();  // the activity's load is in flight: the calendar starts none
        assertSame(first, latest());
        click(first, "Okay");
        // With thirdLimit at 15, the Cancel below moves both current and target value to 15.
        AppState.thirdLimit = 15;
        // FirstCount is set just below where a load is due, so that the next arrow click opens the
        // calendar's ad.
        AppState.firstCount = 9;
        clickNext();
        Dialog ad = latest();
        assertNotSame(first, ad);
        clickNext();  // the calendar's ad is loaded and open: no second load
        assertSame(ad, latest());

        click(ad, "Cancel");
        assertFalse(ad.isShowing());
        assertEquals(15, AppState.currentValue);
        assertEquals(15, AppState.targetValue);
        assertFalse(AppState.secondFlag);
        assertEquals(0, AppState.getTotalCount());

        // A load is now due on count alone, so only connectivity decides whether the next click
        // loads.
        AppState.firstCount = 15;
        ConnectivityManager cm = (ConnectivityManager) a.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // A null active network makes ConnectivityReceiver.isConnected return false.
        shadowOf(cm).setActiveNetworkInfo(null);
        clickNext();
        assertSame(ad, latest());  // offline: no load
        shadowOf(cm).setActiveNetworkInfo(net);
        clickNext();
        assertNotSame(ad, latest());
    }

    @Test
    public void cancelIsOfferedOnlyOutsideTheDefaultAndLastModes() {
        AppState.secondLimit = 0;  // the last mode is the first mode
        start();
        Dialog ad = latest();
        assertTrue(has(ad, "Okay") && !has(ad, "Cancel"));
        click(ad, "Okay");
        AppState.firstLimit = 10;  // now the default mode
        AppState.firstCount = 10;
        clickNext();
        // AssertNotSame evaluates ad before the assignment, so it compares the old dialog with the
        // new latest one, and ad then holds the new one.
        assertNotSame(ad, ad = latest());
        assertTrue(has(ad, "Okay") && !has(ad, "Cancel"));
    }

    @Test
    public void activityCountersAreResetFromTheSecondResetOn() {
        start();
        AppState.firstCount = 5;
        // Clicked without idling, so only the click handler has run and the dismiss listener is
        // still queued.
        TestViews.find(latest().getWindow().getDecorView(), "Cancel").performClick();
        assertEquals(5, AppState.firstCount);  // first reset
        idle();                                  // the dismiss listener resets again
        assertEquals(0, AppState.firstCount);
    }

    @Test
    public void ratePromptOnPageZeroFromTheSecondChangeOpensTheStoreAndStoresTheRatedKey() {
        start();
        click(latest(), "Okay");
        // Page 1 and then page 0: the second change lands on page zero, which is where the prompt
        // shows.
        pages(1, 0);
        Dialog rate = latest();
        assertTrue(rate instanceof com.afollestad.materialdialogs.MaterialDialog && rate.isShowing() && has(rate, "Please Rate Us"));
        click(rate, "Rate us");
        assertEquals("market://details?id=com.rb.apps.bengalicalendar", shadowOf(a).getNextStartedActivity().getDataString());
        SharedPreferences prefs = a.getSharedPreferences(AppState.prefsName, 0);
        // Rating stores both the rated flag and an entry under ratedWhenKey in the app's
        // preference file.
        assertTrue(prefs.getBoolean(AppState.ratedPrefsKey, false) && prefs.contains(AppState.ratedWhenKey));
    }

    @Test
    public void ratePromptMoreAppsOpensTheDeveloperPageOncePerRunAndNeverAfterRating() {
        start();
        click(latest(), "Okay");
        pages(1, 0);
        click(latest(), "More apps");
        assertEquals("http://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(a).getNextStartedActivity().getDataString());
        int shown = ShadowDialog.getShownDialogs().size();
        pages(1, 0);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());  // once per run
        AppState.firstFlag = false;  // a new run, after rating
        // With the rated key set in the activity's preferences, the prompt stays hidden even in a
        // new run.
        a.prefs.edit().putBoolean(AppState.ratedPrefsKey, true).commit();
        pages(1, 0);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
