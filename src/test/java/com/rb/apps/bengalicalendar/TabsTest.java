/*
 * Drives the festivals, quote and rashi tabs of one MainActivity per test, built on first use by
 * tab(). tab() also selects the page, idles the main looper and returns that page's fragment.
 * Expected values are read from the same database through DatabaseHelper or raw SQL. Drawables are
 * told apart by the resource id Robolectric recorded when creating them. The quote tests also need
 * the local stub server for the image fetch.
 */
package com.rb.apps.bengalicalendar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rb.apps.bengalicalendar.model.HoroscopeItem;
import com.rb.apps.bengalicalendar.model.PromoContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The festivals, quote and rashi tabs, each reached through MainActivity's pager. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * BUTTONS, KEYS and PICTURES are parallel: index i gives one sign's button, its horoscope key
     * in the database and its picture, with Simha, the sign shown first, at index 0.
     */
    private static final int[] BUTTONS = {R.id.btn_simha, R.id.btn_dhanasu, R.id.btn_kanya, R.id.btn_karkataka,
            R.id.btn_kumbam, R.id.btn_makaram, R.id.btn_mesha, R.id.btn_miduna, R.id.btn_minam, R.id.btn_tula,
            R.id.btn_vrushaba, R.id.btn_vrushicka};
    private static final String[] KEYS = {"Simha", "Dhanush", "Kanya", "Karkataka", "Kumbha", "Makara", "Mesha",
            "Mithuna", "Meena", "Tula", "Vrishabha", "Vrishchika"};
    private static final int[] PICTURES = {R.drawable.simha_raashi, R.drawable.dhanu_raashi, R.drawable.kanya_raashi,
            R.drawable.kark_raashi, R.drawable.kumbha_raashi, R.drawable.makar_raashi, R.drawable.mesh_raashi,
            R.drawable.mithun_raashi, R.drawable.meen_rashi, R.drawable.tula_raashi, R.drawable.vrshabh_rashi,
            R.drawable.vrishik_raashi};
    private MainActivity activity;

    @Before
    public void setUp() {
        TestState.reset("2026-12-12");
    }

    private Fragment tab(int page) {
        // The activity is built on first use, so a test can change the database before the app
        // reads it; later calls reuse it.
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.viewPager.setCurrentItem(page);
        // Idling runs any work the page change posted before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return TestViews.page(activity, page);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int resId(Drawable d) {
        // Robolectric records the resource id a drawable was loaded from; a drawable built from
        // downloaded bytes reports -1.
        return shadowOf(d).getCreatedFromResId();
    }

    private static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    @Test
    public void festivalsTabListsThisYearsFestivalsInDateOrder() {
        // The expected list keeps only rows starting with the current year from the real clock,
        // not from AppState's dates.
        String year = new SimpleDateFormat("yyyy").format(new Date());
        // One row of this year, so the tab has something to show whatever the year is.
        SQLiteDatabase db = db();
        db.execSQL("INSERT INTO festivals VALUES (?, 'Test festival')", new Object[]{year + "-06-01"});
        List<String> want = new ArrayList<>();
        // Each expected row is Date and Festival joined by a space, in ascending Date order, the
        // text order of the stored date strings.
        Cursor c = db.rawQuery("SELECT Date || ' ' || Festival FROM festivals ORDER BY Date", null);
        while (c.moveToNext()) if (c.getString(0).startsWith(year)) want.add(c.getString(0));
        c.close();
        TableLayout table = tab(1).getView().findViewById(R.id.festLayout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            // Child 0 of each row must be the date and child 1 the name, with no header row,
            // because the two lists are compared whole.
            shown.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        assertEquals(want, shown);
    }

    @Test
    public void quoteTabShowsDatabaseQuotesOnBackgroundsOrTheUrlImageNextAndShare() throws Exception {
        LocalServer.start();
        View v = tab(2).getView();
        List<String> quotes = new ArrayList<>();
        for (PromoContent q : new DatabaseHelper(activity).getQuotes()) quotes.add(q.getTitle());
        View bg = v.findViewById(R.id.quoteBackground);
        v.findViewById(R.id.nextQuote).performClick(); // so quote 3 below comes from a click
        // Steps Next until the third sample quote appears. Each quote passed must be a database
        // title with a bundled background qbg1 to qbg11, as the pattern allows 1-9, 10 and 11.
        // Reaching i = 100 fails.
        for (int i = 0; !text(v, R.id.quoteText).startsWith("Sample quote 3:"); i++) {
            assertTrue(quotes.contains(text(v, R.id.quoteText)));
            assertTrue(activity.getResources().getResourceEntryName(resId(bg.getBackground())).matches("qbg([1-9]|1[01])"));
            assertTrue(i < 100);
            v.findViewById(R.id.nextQuote).performClick();
        }
        assertTrue(resId(bg.getBackground()) > 0); // the screen does not wait for the image
        // Then the server's image, not a bundled one (a resource drawable knows its id).
        LocalServer.idleUntil(() -> resId(bg.getBackground()) == -1);
        Drawable d = bg.getBackground();
        assertEquals(-1, resId(d));
        // The stub image's width of 64 pixels tells it apart from the bundled backgrounds.
        assertEquals(64, ((BitmapDrawable) d).getBitmap().getWidth());
        v.findViewById(R.id.shareQuote).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is exactly the quote on screen.
        assertEquals(text(v, R.id.quoteText),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quoteImageThatCannotBeFetchedOrNoQuotesKeepWhatIsShown() throws Exception {
        LocalServer.start();
        // Every quote that had an image URL now points at a file the stub server does not have.
        db().execSQL("UPDATE quotes SET ImageUrl = 'http://127.0.0.1:8765/images/missing.png' WHERE ImageUrl IS NOT NULL");
        View v = tab(2).getView();
        View bg = v.findViewById(R.id.quoteBackground);
        for (int i = 0; i < 100 && !text(v, R.id.quoteText).startsWith("Sample quote 3:"); i++) {
            v.findViewById(R.id.nextQuote).performClick();
        }
        // The loop gives up after 100 clicks, so this assert is what fails if quote 3 never came.
        assertTrue(text(v, R.id.quoteText).startsWith("Sample quote 3:"));
        Drawable shown = bg.getBackground();
        assertTrue(resId(shown) > 0); // the 404 left the bundled background
        db().execSQL("DELETE FROM quotes"); // no quotes: Next keeps quote and background
        v.findViewById(R.id.nextQuote).performClick();
        assertTrue(text(v, R.id.quoteText).startsWith("Sample quote 3:"));
        // assertSame requires the very same drawable object, so Next with no quotes must not set a
        // new background at all.
        assertSame(shown, bg.getBackground());
    }

    /**
     * Compares sign i with its database row: the six text fields joined in order against the six
     * views, the picture against PICTURES[i], and button colors. Only button i may have the accent
     * color and the other eleven the plain button color.
     */
    private void assertSign(View v, int i) {
        HoroscopeItem h = new DatabaseHelper(activity).getHoroscope(KEYS[i]);
        assertEquals("Sample rashiphal for " + KEYS[i] + ".", h.getRasiDetails());
        assertEquals(h.getRashiName() + h.getAadhayam() + h.getVyayam() + h.getAvamanam() + h.getRajapujyam() + h.getRasiDetails(),
                text(v, R.id.tv_rashi_name) + text(v, R.id.tv_aadhayam) + text(v, R.id.tv_vyayam)
                        + text(v, R.id.tv_avamanam) + text(v, R.id.tv_rajapujyam) + text(v, R.id.tv_rasi_details));
        assertEquals(PICTURES[i], resId(v.findViewById(R.id.rashi_sign).getBackground()));
        for (int b = 0; b < 12; b++) {
            assertEquals(activity.getColor(b == i ? R.color.colorAccent : R.color.colorbutton),
                    ((ColorDrawable) v.findViewById(BUTTONS[b]).getBackground()).getColor());
        }
    }

    @Test
    public void rashiTabStartsOnSimhaAndEachButtonShowsItsSign() {
        View v = tab(3).getView();
        assertSign(v, 0);
        // Clicking from the last sign back to the first uses every button, including Simha, which
        // was already shown at start.
        for (int i = 11; i >= 0; i--) {
            v.findViewById(BUTTONS[i]).performClick();
            assertSign(v, i);
        }
    }

    @Test
    public void aViewThatIsNotASignButtonKeepsTheShownSign() {
        RashiFragment f = (RashiFragment) tab(3);
        View v = f.getView();
        v.findViewById(R.id.btn_kanya).performClick();
        // onClick is called directly with the name text view, a view outside the twelve buttons.
        f.onClick(v.findViewById(R.id.tv_rashi_name));
        assertEquals("Sample rashiphal for Kanya.", text(v, R.id.tv_rasi_details));
        assertEquals(R.drawable.kanya_raashi, resId(v.findViewById(R.id.rashi_sign).getBackground()));
    }
}
