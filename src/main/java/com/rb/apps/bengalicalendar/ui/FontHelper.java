/*
 * Loads typeface assets once into a cache keyed by FontType code and applies them to text views.
 * The first applyFont call triggers loading, and later calls reuse the cached typefaces. Loading
 * walks codes 0 up to the number of enum values, so codes must run from 0 without gaps.
 */
package com.rb.apps.bengalicalendar.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.TextView;

public class FontHelper {
    private static SparseArray<Typeface> fontCache = new SparseArray<>();
    private static boolean fontsLoaded = false;

    public enum FontType
    {
        GROBOLD(0,"fonts/grobold.ttf")
        ;

        private int code;
        private String assetPath;

        FontType(int code, String assetPath) {
            this.code = code;
            this.assetPath = assetPath;
        }

        /**
         * Linear search over the enum; an unknown code returns null.
         */
        public static String getAssetPath(int code) {
            FontType[] types = values();
            for (FontType type : types) {
                if (type.code == code) {
                    return type.assetPath;
                }
            }
            return null;
        }

    }

    /**
     * Assumes every code from 0 to the number of types minus one exists. A gap would hand a null
     * path to createFromAsset.
     */
    public static void loadFonts(Context context) {
        for (int i = 0; i < FontType.values().length; i++) {
            Typeface font = Typeface.createFromAsset(context.getAssets(),
                    FontType.getAssetPath(i));
            fontCache.put(i, font);

        }
        fontsLoaded = true;
    }

    public static void applyFont(Context context, TextView[] views, FontType type)
    {
        applyFontWithStyle(context, views,type,Typeface.NORMAL);
    }

    /**
     * Loads every font on first use. Null entries in the array are skipped rather than failing.
     */
    private static void applyFontWithStyle(Context context, TextView[] views, FontType type, int style)
    {
        if (fontsLoaded == false) {
            loadFonts(context);
        }
        Typeface font = fontCache.get(type.code);
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setTypeface(font, style);
            }
        }
    }
}
