package com.rb.apps.bengalicalendar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Finds what the tests click and read: a view by the text it shows, a tab's fragment by its page. */
final class TestViews {

    /** The view showing exactly this text inside v, or null. */
    static TextView find(View v, String text) {
        // Whole-text match; the first hit in depth-first order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The fragment the pager's adapter made for this page. */
    static Fragment page(MainActivity activity, int page) {
        // FragmentPagerAdapter tags each fragment "android:switcher:" + pager id + ":" + item id.
        // A page not yet created gives null.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
    }

    /** From now on only a browser, and only for this web URL, takes a view intent. */
    static void onlyBrowserFor(String web) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        // Any package and class name will do; it only has to resolve.
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // From now on startActivity throws for an intent nothing resolves, so a market: link fails
        // and the code falls back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }
}
