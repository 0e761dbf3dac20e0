/*
 * Custom LinearLayout whose onDraw paints an underline beneath the selected child, slides it
 * toward the next child by the current scroll fraction while blending its color, and draws a
 * border across the bottom. The owning tab layout drives it through setIndicatorPosition and the
 * colorizer setters, each of which stores state and calls invalidate to schedule a redraw.
 * Indicator colors come from a custom TabColorizer when one is set, otherwise from a built-in
 * colorizer that cycles through an int array by position.
 */
package com.rb.apps.bengalicalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal strip of tabs that draws a colored indicator under the selected tab
 * and a thin border along its bottom edge.
 */
class SlidingTabStrip extends LinearLayout {
    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final SimpleTabColorizer defaultColorizer;
    private SlidingTabLayout.TabColorizer customTabColorizer;

    private int selectedPosition;
    private float positionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout without a background skips onDraw by default; clearing this flag makes
        // the indicator and border get drawn.
        setWillNotDraw(false);

        // Converts dp to pixels: at a density of 3.0 the indicator is 3 * 3 = 9 px tall.
        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // With resolveRefs true, references are followed, and outValue.data is then taken directly
        // as the color.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int borderColorResource = outValue.data;
        // 0x26 is 38 out of 255, roughly 15% opacity over the theme foreground color.
        final int bottomBorderColor = setColorAlpha(borderColorResource,
                (byte) 0x26);

        defaultColorizer = new SimpleTabColorizer();
        // A single color, so every position gets it until setSelectedIndicatorColors replaces the
        // array.
        defaultColorizer.setColors(new int[]{0xFF33B5E5});

        // Evaluates to 0, so the border rect in onDraw spans from height to height and covers no
        // pixels.
        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        selectedIndicatorThickness = (int) (3 * density);
        selectedIndicatorPaint = new Paint();
    }

    /**
     * Keeps the red, green and blue channels of color and replaces only its alpha.
     */
    private static int setColorAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Linear mix per channel: ratio 1 gives color1 and 0 gives color2; for example red 200 and 100
     * at ratio 0.25 give 50 + 75 = 125. Alpha is dropped, as Color.rgb always returns an opaque
     * color.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Stores the tab index and the fraction moved toward the next tab, which onDraw uses to
     * interpolate the indicator's edges and color.
     */
    void setIndicatorPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * A non-null colorizer takes precedence over the default one in onDraw; passing null falls
     * back to the default.
     */
    void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        customTabColorizer = tabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        // The default colorizer keeps the varargs array as given and cycles through it by
        // position.
        defaultColorizer.setColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition is used without a range check, so it must be a valid child index
            // whenever there is at least one child.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolates only while scrolled past the selected tab and a next tab exists; on the
            // last tab or at offset 0 the indicator sits exactly under selectedPosition.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // nextColor is weighted by positionOffset: at 0.25 the result is one quarter
                    // next color and three quarters current color.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Example: current tab spans 0..100, next spans 100..220, offset 0.5 gives left 50
                // and right 160.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);
            // The indicator fills the bottom selectedIndicatorThickness pixels of the strip.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * colors stays null until setColors runs, which the constructor does at once. Position 5 with
     * three colors picks colors[2]; an empty array makes the modulo throw ArithmeticException.
     */
    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            return colors[position % colors.length];
        }

        void setColors(int... colors) {
            this.colors = colors;
        }
    }
}
