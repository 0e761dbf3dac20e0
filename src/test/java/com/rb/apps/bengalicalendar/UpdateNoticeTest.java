/*
 * Drives MainActivity under Robolectric with version documents. Each test checks three things: the
 * notice popup added to the popup container, the version saved in shared preferences, and whether
 * an interstitial was tried instead. Each test builds a fresh activity after TestState.reset.
 * answer() feeds a document straight to handleVersionResponse, while two tests start LocalServer
 * so the activity's own request and the image download get answers. The AppState flags are static
 * and shared across calls.
 */
package com.rb.apps.bengalicalendar;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.rb.apps.bengalicalendar.common.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {
    /**
     * Already wrapped in JSON quotes so it can be spliced in as a string value; entries naming any
     * other package are not shown.
     */
    private static final String PKG = "\"com.rb.apps.bengalicalendar\"";
    private MainActivity activity;
    private ViewGroup box;

    @Before
    public void setUp() {
        TestState.reset("2026-12-12");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        box = activity.findViewById(R.id.popup_container);
    }

    private String stored() {
        return activity.getSharedPreferences(AppState.prefsName, 0).getString("version", null);
    }

    /**
     * The popup is the container's second child; with no popup, getChildAt gives null and this
     * throws, so call it only after a notice appeared.
     */
    private View popup(int id) {
        return box.getChildAt(1).findViewById(id);
    }

    private String msg() {
        return ((TextView) popup(R.id.msg)).getText().toString();
    }

    /**
     * pkg is spliced in raw and must carry its own quotes; msg serves both as the shown text and
     * as the last segment of the link.
     */
    private static String entry(String pkg, int type, String msg, boolean ok, boolean close) {
        return "{\"package\":" + pkg + ",\"type\":" + type + ",\"imageurl\":\"http://127.0.0.1:8765/images/popup.png\""
                + ",\"msg\":\"" + msg + "\",\"url\":\"https://example.org/" + msg + "\",\"showOk\":" + ok + ",\"showClose\":" + close + "}";
    }

    /** Hands the document to the activity; true when an interstitial was attempted. */
    private boolean answer(String version, String mflag, String packages, String... entries) {
        // Cleared first because they are static and outlive a call, so a true left by an earlier
        // answer() would otherwise read as a new attempt.
        AppState.dateChanged = AppState.secondFlag = AppState.fifthFlag = false;
        activity.handleVersionResponse("{\"root\":{\"version\":\"" + version + "\",\"mflag\":\"" + mflag
                + "\",\"packages\":[" + packages + "],\"allApps\":[" + String.join(",", entries) + "]}}");
        // Read before the looper runs, so only what handleVersionResponse set during the call
        // counts.
        boolean tried = AppState.dateChanged;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return tried;
    }

    @Test
    public void thirtySecondsAfterStartTheServersNoticeShowsRatesClosesAndIsStored() throws Exception {
        LocalServer.start();
        // Idling past thirty seconds lets the activity's delayed request fire; idleUntil then
        // waits for the server's answer to add the popup.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        LocalServer.idleUntil(() -> box.getChildCount() > 1);
        assertTrue(msg().startsWith("Sample update notice"));
        assertEquals(View.VISIBLE, popup(R.id.closebutton).getVisibility());
        assertEquals("2", stored());
        popup(R.id.rateButton).performClick();
        assertEquals("market://details?id=com.rb.apps.bengalicalendar",
                shadowOf(activity).getNextStartedActivity().getDataString());
        String web = "http://play.google.com/store/apps/details?id=com.rb.apps.bengalicalendar";
        TestViews.onlyBrowserFor(web);
        popup(R.id.rateButton).performClick(); // no app for market: links, so the store's web page
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        // Closing removes both children, so the container ends empty rather than just losing the
        // popup.
        popup(R.id.closebutton).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void imageNoticeIsStoredThenSkippedForAnAdUnlessMandatoryForThisPackage() throws Exception {
        LocalServer.start();
        assertFalse(answer("5", "false", "", entry(PKG, 1, "img", false, false)));
        View p = box.getChildAt(1);
        // Type 1 hides the message text; showClose false leaves the close button invisible but
        // still taking its space.
        assertEquals(View.GONE, popup(R.id.msg).getVisibility());
        assertEquals(View.INVISIBLE, popup(R.id.closebutton).getVisibility());
        assertEquals("5", stored());
        // The background becomes a bitmap only once the image download from LocalServer completes.
        LocalServer.idleUntil(() -> p.getBackground() instanceof BitmapDrawable);
        assertTrue(p.getBackground() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, popup(R.id.rateButton).getVisibility());

        // Version 5 is now stored, so with mflag false the same version gets an ad attempt and no
        // popup, even with this package listed.
        assertTrue(answer("5", "false", PKG, entry(PKG, 2, "again", true, true)));
        assertEquals(0, box.getChildCount());
        assertTrue(answer("5", "true", "\"other\"", entry(PKG, 2, "again", true, true)));
        assertEquals(0, box.getChildCount());
        // Only mflag true together with this package in packages shows a notice again for an
        // already stored version.
        assertFalse(answer("5", "true", PKG, entry(PKG, 2, "again", true, true)));
        assertEquals("again", msg());
    }

    @Test
    public void otherPackagesAndMalformedEntriesAreSkippedAndARequestErrorToasts() {
        assertTrue(answer("7", "false", PKG, entry("\"other\"", 2, "x", true, true)));
        assertEquals(0, box.getChildCount());
        assertNull(stored());

        // Neither the bare number before it nor the entry lacking type and other fields after it
        // stops the good entry from showing.
        assertFalse(answer("7", "false", PKG, "5", entry(PKG, 2, "good", false, true), "{\"package\":" + PKG + ",\"msg\":\"bad\"}"));
        assertEquals("good", msg());
        assertEquals(View.GONE, popup(R.id.rateButton).getVisibility());
        assertEquals("7", stored());

        new ErrorToastListener(activity).onErrorResponse(new VolleyError());
        assertEquals("Some error occurred!!", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
