/*
 * Checks a plain start of MainActivity with AppState reset to 2026-12-12. The pager must report
 * four pages, the tithi line must be filled from the database, and AppState.title must already
 * hold the share text starting with the date and festival lines.
 */
package com.rb.apps.bengalicalendar;

import android.widget.TextView;

import com.rb.apps.bengalicalendar.common.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabsAndTheDayPanelFromTheDatabase() {
        TestState.reset("2026-12-12");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(4, activity.pagerAdapter.getCount());
        assertEquals("তিথি: Sample tithi 12", ((TextView) activity.findViewById(R.id.tithi)).getText().toString());
        assertTrue(AppState.title.startsWith("26-অগ্রহায়ণ-1433,2026\nSample festival day\n"));
    }
}
