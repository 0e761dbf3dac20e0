/*
 * Runs the whole app once under Robolectric with native graphics, as a printed walk-through with
 * no assertions. It starts the local stub server, builds MainActivity and selects each pager page
 * in turn. For each page it prints the visible text of that page's fragment view and writes a PNG
 * of the window. It then advances the main looper so the timed check fires, waits for a child in
 * the popup container, prints and captures it, and destroys the activity.
 */
package com.rb.apps.bengalicalendar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/**
 * The README's start command: starts the stubs/ server, then CalendarApplication and MainActivity
 * under Robolectric, lets the 30 s version check run, and prints what each of the four tabs shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        String[] names = {"Calendar", "Festivals", "Quote", "Rashiphal"};
        for (int page = 0; page < 4; page++) {
            activity.viewPager.setCurrentItem(page);
            // A condition that never holds makes idleUntil run all 200 rounds of idle plus 50 ms
            // sleep, about 10 s, so network answers for the new tab can reach the main looper
            // before printing.
            LocalServer.idleUntil(() -> false);
            System.out.println("===== Tab " + page + " (" + names[page] + ", title \""
                    + activity.pagerAdapter.getPageTitle(page) + "\") =====");
            print(TestViews.page(activity, page).getView());
            screenshot(activity.getWindow().getDecorView(), "target/screen-tab" + page + ".png");
        }
        activity.viewPager.setCurrentItem(0);
        System.out.println("===== 30 s later: the update check =====");
        // Robolectric's main looper only runs delayed messages when its clock is advanced, so 31 s
        // of looper time carries it past a 30 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The answer comes from a network fetch, so real time must pass too: this idles until the
        // popup container has a child or about 10 s are gone.
        LocalServer.idleUntil(() -> ((ViewGroup) activity.findViewById(R.id.popup_container)).getChildCount() > 0);
        // Six more seconds of looper time lets delayed work queued when the popup was added run
        // before it is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        print(activity.findViewById(R.id.popup_container));
        screenshot(activity.getWindow().getDecorView(), "target/screen-popup.png");
        controller.pause().stop().destroy();
    }

    /**
     * Walks the tree depth first and skips any view that is not VISIBLE, together with its
     * subtree. A TextView with text prints its class and text, and a group recurses into its
     * children. An empty TextView prints nothing, and any other leaf prints only its class name.
     */
    private static void print(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        } else if (!(view instanceof TextView)) {
            System.out.println(view.getClass().getSimpleName());
        }
    }

    private static void screenshot(View root, String file) {
        try {
            // Width and height are at least 1 because Bitmap.createBitmap rejects a zero size,
            // which a root that was never laid out would have.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(screen written to " + file + ")");
        } catch (Throwable e) {
            System.out.println("(no screenshot: " + e + ")");
        }
    }
}
