/*
 * Animator listener that empties the popup container once the hide animation ends. This removes
 * both the backdrop and the popup together.
 */
package com.rb.apps.bengalicalendar.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

final class HideViewListener extends AnimatorListenerAdapter {

    final RelativeLayout container;

    HideViewListener(RelativeLayout container) {
        super();
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.removeAllViews();
    }

}
