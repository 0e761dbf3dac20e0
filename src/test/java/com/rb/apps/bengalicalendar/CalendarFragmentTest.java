/*
 * Checks the calendar tab through the running app. Each test resets the shared AppState to
 * 2026-12-12 and may seed bookings into the real database. It then starts MainActivity and takes
 * page 0's CalendarFragment. Assertions read on-screen views, the CompactCalendarView's markers
 * per day, and private fields of that library reached by reflection. The day-history test also
 * needs the local stub server.
 */
package com.rb.apps.bengalicalendar;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.rb.apps.bengalicalendar.common.AppState;
import com.rb.apps.bengalicalendar.model.Booking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The calendar tab (jobs 2-7) through MainActivity with its real fragments and database. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    /**
     * The date line expected for 12 December 2026, the day the panel shows when the app starts
     * after setUp.
     */
    static final String DEC = "26-অগ্রহায়ণ-1433,2026";
    MainActivity activity;
    CalendarFragment f;

    @Before
    public void setUp() {
        // AppState is static, so every test begins from the same values; the string given becomes
        // AppState.endDate.
        TestState.reset("2026-12-12");
    }

    /** Starts the app; bookings given as date, title, note are in the database before. */
    void start(String... bookings) {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Bookings go in before the activity is built so the fragment's first refresh sees them;
        // arguments are read in threes, so four arguments would index past the end and throw.
        for (int i = 0; i < bookings.length; i += 3) db.insertEvent(new Booking(bookings[i], bookings[i + 1], bookings[i + 2]));
        db.close();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The calendar is the pager's first page; TestViews.page finds it by the tag the fragment
        // pager gives page 0.
        f = (CalendarFragment) TestViews.page(activity, 0);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    List<Event> events(String day) {
        // getEvents returns the markers the view holds for the day of the parsed date.
        return f.calendarView.getEvents(AppState.parseDate(day));
    }

    String label(int month, String year) {
        // Builds the heading as the app shows it: the month string resource, then a hyphen and a
        // space, then the year, e.g. the dec string plus "- 2026".
        return activity.getString(month) + "- " + year;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField only searches the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field fd = o.getClass().getDeclaredField(name);
        fd.setAccessible(true);
        return fd.get(o);
    }

    CompactCalendarView.CompactCalendarViewListener listener() throws Exception {
        // The listener the fragment registered lives inside the library's controller, so the test
        // calls it directly to act as a day tap without touch coordinates.
        return (CompactCalendarView.CompactCalendarViewListener) field(field(f.calendarView, "compactCalendarController"), "listener");
    }

    String html(int id) {
        // Robolectric's WebView shadow keeps the last loadData call; its data is Base64-decoded
        // with flag 0, the DEFAULT mode, to get the HTML back.
        return new String(Base64.decode(shadowOf((WebView) activity.findViewById(id)).getLastLoadData().data, 0));
    }

    void assertMarker(String day, int color, String data) {
        // Exactly one marker per day is required, so a duplicate added by a repeated refresh fails
        // here before color and data are checked.
        assertEquals(1, events(day).size());
        assertEquals(color, events(day).get(0).getColor());
        assertEquals(data, events(day).get(0).getData().toString());
    }

    @Test
    public void startShowsGridLabelPanelWebViewsAndMarkers() throws Exception {
        start("2026-12-20", "Dinner", "at 8");
        // The grid's header names must be exactly these seven in this order.
        assertArrayEquals(new String[]{"সোম", "মঙ্গল", "বুধ", "বৃহস্পতি", "শুক্র", "শনি", "রবি"},
                (String[]) field(field(f.calendarView, "compactCalendarController"), "dayColumnNames"));
        assertEquals(label(R.string.dec, "2026"), text(R.id.monthname));
        assertEquals(DEC, text(R.id.formatted_date));
        assertEquals("তিথি: Sample tithi 12", text(R.id.tithi));
        assertEquals("Sample festival day", text(R.id.festival));
        assertTrue(html(R.id.ausp_details).contains("Sample auspicious time 12"));
        assertTrue(html(R.id.inausp_details).contains("Sample inauspicious time 12"));
        assertMarker("2026-12-09", 0xFF000000, "A");
        assertMarker("2026-12-24", 0xFFFFFFFF, "P");
        assertEquals(0, events("2026-12-18").size()); // mark "X" gets none
        assertMarker("2026-12-25", 0xFF44FF41, "Sample Christmas");
        // A booking's marker data is title, " - ", note: "Dinner" and "at 8" give "Dinner - at 8".
        assertMarker("2026-12-20", 0xFFFFFF00, "Dinner - at 8");
        // festivals off: no green markers, the others come back
        AppState.thirdFlag = false;
        // Clearing first means the checks below see only what refreshEvents adds once thirdFlag is
        // false.
        f.calendarView.removeAllEvents();
        f.refreshEvents();
        assertEquals(0, events("2026-12-25").size());
        assertMarker("2026-12-09", 0xFF000000, "A");
    }

    @Test
    public void tappingADayShowsItsPanelLabelAndHistory() throws Exception {
        // The day history is fetched over HTTP from the stub server, so the server must be
        // listening before the tap.
        LocalServer.start();
        start();
        TextView history = activity.findViewById(R.id.historyData);
        listener().onDayClick(AppState.parseDate("2026-12-13"));
        // The reply is delivered on the main looper, which only runs when idled, so this idles
        // until the text names 13 December or about 10 s pass.
        LocalServer.idleUntil(() -> history.getText().toString().contains("13 December"));
        assertTrue(history.getText().toString().startsWith("Sample text: on 13 December"));
        assertEquals("তিথি: Sample tithi 13", text(R.id.tithi));
        assertEquals(label(R.string.dec, "2026"), text(R.id.monthname));
        // 2026-11-20: no history on the server, so the old text stays
        listener().onDayClick(AppState.parseDate("2026-11-20"));
        long until = System.currentTimeMillis() + 2000;
        // The condition compares wall-clock time, so the looper is idled for about 2 s, long
        // enough for a reply to have landed if one were coming.
        LocalServer.idleUntil(() -> System.currentTimeMillis() > until);
        assertTrue(history.getText().toString().startsWith("Sample text: on 13 December"));
        // The heading still follows the tapped day even though the history fetch changed nothing.
        assertEquals(label(R.string.nov, "2026"), text(R.id.monthname));
    }

    @Test
    public void arrowsAndSwipeMoveTheMonthListAndPanel() {
        // The December booking lets the list be checked after coming back from January.
        start("2026-12-01", "Dinner", "at 8");
        ListView list = activity.findViewById(R.id.bookings_listview);
        // The right arrow moves one month forward, which also changes the date line and empties
        // the list, as January has no booking.
        activity.findViewById(R.id.calendar_right_arrow).performClick();
        assertEquals(label(R.string.jan, "2027"), text(R.id.monthname));
        assertEquals("16-পৌষ-1433,2027", text(R.id.formatted_date));
        assertEquals(0, list.getAdapter().getCount());
        activity.findViewById(R.id.calendar_left_arrow).performClick();
        assertEquals(label(R.string.dec, "2026"), text(R.id.monthname));
        assertEquals("15-অগ্রহায়ণ-1433,2026", text(R.id.formatted_date));
        assertEquals("Dinner - at 8", list.getAdapter().getItem(0).toString());
        // a swipe from right to left: the next month, and the old titles are gone
        View cal = f.calendarView;
        long t = SystemClock.uptimeMillis();
        float y = cal.getHeight() / 2f, w = cal.getWidth();
        // A synthetic fling at mid-height: DOWN at 90% of the width, then MOVEs at 70%, 50%, 30%
        // and 10% every 10 ms, then UP at 10% after 50 ms.
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 4; i++)
            cal.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.2f * i), y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        assertEquals(label(R.string.jan, "2027"), text(R.id.monthname));
        assertEquals("16-পৌষ-1433,2027", text(R.id.formatted_date));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void fabDialogSavesABookingMarkedOnTheNextRefresh() {
        start();
        // The floating button opens a dialog; getLatestDialog returns the last one shown, checked
        // to be a MaterialDialog.
        activity.findViewById(R.id.fab).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.afollestad.materialdialogs.MaterialDialog);
        ((TextView) dialog.findViewById(R.id.heading)).setText("Puja");
        ((TextView) dialog.findViewById(R.id.eventdesc)).setText("evening");
        ((DatePicker) dialog.findViewById(R.id.eventDate)).updateDate(2026, 11, 5);
        // DatePicker months are zero-based, so updateDate(2026, 11, 5) above is 5 December, stored
        // as 2026-12-05; Save is found by its visible text.
        TestViews.find(dialog.getWindow().getDecorView(), "save").performClick();
        // Querying with 2026-12-01 returns the booking dated 2026-12-05, so the lookup covers more
        // than the exact day given.
        List<Booking> saved = new DatabaseHelper(activity).getBookings("2026-12-01");
        assertEquals(1, saved.size());
        assertEquals(Arrays.asList("2026-12-05", "Puja", "evening"),
                Arrays.asList(saved.get(0).getDate(), saved.get(0).getTitle(), saved.get(0).getNote()));
        // Saving writes only to the database; the marker appears after the next refreshEvents.
        assertEquals(0, events("2026-12-05").size());
        f.refreshEvents();
        assertMarker("2026-12-05", 0xFFFFFF00, "Puja - evening");
    }

    @Test
    public void shareSendsTheDayAndRateUsFallsBackToTheWebPage() {
        start();
        activity.findViewById(R.id.calendar_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is exactly AppState.title, built when the day panel loaded: the date
        // line, then the festival line, each followed by a newline.
        assertEquals(AppState.title, sent);
        assertTrue(sent.startsWith(DEC + "\nSample festival day\n"));

        activity.findViewById(R.id.rateus).performClick();
        // Robolectric does not check by default whether an activity resolves an intent, so the
        // first click's market: intent is recorded as started.
        assertEquals("market://details?id=com.rb.apps.bengalicalendar", shadowOf(activity).getNextStartedActivity().getDataString());
        // no app takes market: links; only a browser takes the web page
        String web = "http://play.google.com/store/apps/details?id=com.rb.apps.bengalicalendar";
        // With activity checks on and only the web URL resolvable, the market: intent can no
        // longer start, so the next click must use the web address.
        TestViews.onlyBrowserFor(web);
        activity.findViewById(R.id.rateus).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void dayPanelRules() {
        start();
        // keys are yyyy-MM-dd with month and day padded
        f.loadDayDetails(AppState.parseDate("2027-01-09"));
        assertEquals("তিথি: Sample tithi 9", text(R.id.tithi));
        // Month 01 with day 09 needs both parts padded, month 12 with day 10 neither; both must
        // find their row.
        f.loadDayDetails(AppState.parseDate("2026-12-10"));
        assertEquals("তিথি: Sample tithi 10", text(R.id.tithi));
        // Formatting keeps the padding both ways: "09" stays two digits and "10" is unchanged.
        assertEquals("2026-09-09", AppState.formatDate(AppState.parseDate("2026-09-09")));
        assertEquals("2026-10-10", AppState.formatDate(AppState.parseDate("2026-10-10")));
        // 2021: all seven timing rows hidden; other years show three
        f.loadDayDetails(AppState.parseDate("2021-12-15"));
        // The 2021 row still fills the tithi; only the timing rows are hidden.
        assertEquals("তিথি: Sample tithi 15", text(R.id.tithi));
        for (int id : new int[]{R.id.durmuhurtam, R.id.rahukalam, R.id.varjyam, R.id.yamagandam, R.id.gulikaikalam, R.id.amritkalam, R.id.abhijitMuhurtam})
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        // a festival of two characters or fewer ("--") hides the festival line
        f.loadDayDetails(AppState.parseDate("2026-12-14"));
        assertEquals(View.GONE, activity.findViewById(R.id.festiveLayout).getVisibility());
        for (int id : new int[]{R.id.durmuhurtam, R.id.rahukalam, R.id.varjyam})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.yamagandam).getVisibility());
        // A day with a real festival shows the line again, so hiding is decided for each day, not
        // kept from the last one.
        f.loadDayDetails(AppState.parseDate("2026-12-12"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.festiveLayout).getVisibility());
        // a day with no row leaves the panel and the share text as they were
        String title = AppState.title;
        f.loadDayDetails(AppState.parseDate("2026-11-20"));
        // The call just before loaded 12 December, so an unchanged date line and title show the
        // missing row changed nothing.
        assertEquals(DEC, text(R.id.formatted_date));
        assertEquals(title, AppState.title);
    }

    @Test
    public void monthLabelForEachMonthAndAnUnknownOne() {
        Locale english = Locale.getDefault();
        // Only start runs under the French default, so the fragment first builds its heading with
        // non-English month names; finally restores the JVM-wide default even if start throws.
        Locale.setDefault(Locale.FRENCH); // the device's month names are not English
        try {
            start();
        } finally {
            Locale.setDefault(english);
        }
        assertEquals(label(R.string.dec, "2026"), text(R.id.monthname));
        int[] months = {R.string.jan, R.string.feb, R.string.mar, R.string.apr, R.string.may, R.string.jun,
                R.string.jul, R.string.aug, R.string.sep, R.string.oct, R.string.nov, R.string.dec};
        String[] names = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        for (int m = 0; m < 12; m++) {
            // Each pass writes an English three-letter name and " - 2027", e.g. "Jan - 2027",
            // which must become the jan string followed by "- 2027".
            f.monthNameView.setText(names[m] + " - 2027");
            f.updateMonthLabel();
            assertEquals(label(months[m], "2027"), text(R.id.monthname));
        }
        // A name outside the twelve leaves the heading text as it was.
        f.monthNameView.setText("Foo - 2027");
        f.updateMonthLabel();
        assertEquals("Foo - 2027", text(R.id.monthname));
    }

    @Test
    public void refreshSkipsDuplicateMarkersButAddsNewBookings() {
        // An empty note gives data "Dinner" with no separator, and the null note on Lunch gives
        // just "Lunch".
        start("2026-12-20", "Dinner", "");
        new DatabaseHelper(activity).insertEvent(new Booking("2026-12-21", "Lunch", null));
        f.refreshEvents();
        // Two refreshes without clearing: each day must still hold one marker, while the booking
        // added after start shows up.
        f.refreshEvents();
        assertMarker("2026-12-20", 0xFFFFFF00, "Dinner");
        assertMarker("2026-12-21", 0xFFFFFF00, "Lunch");
        assertMarker("2026-12-09", 0xFF000000, "A");
        assertMarker("2026-12-25", 0xFF44FF41, "Sample Christmas");
    }
}
