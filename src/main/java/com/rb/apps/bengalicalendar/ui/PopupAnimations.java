/*
 * Shows and hides the popup inside the activity's popup container. showPopup clears the container
 * and adds a dimmed backdrop as child 0 and the centred PopupView as child 1, then scales the
 * popup in and fades the backdrop in. hidePopup reverses this from the popup's current scale and
 * alpha, and HideViewListener clears the container when the animation finishes. Both need
 * AppContext.activity set and a layout holding that container.
 */
package com.rb.apps.bengalicalendar.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rb.apps.bengalicalendar.R;
import com.rb.apps.bengalicalendar.common.AppContext;
import com.rb.apps.bengalicalendar.model.UpdateNotice;
import com.rb.apps.bengalicalendar.popup.PopupView;

public class PopupAnimations {

    /**
     * Does nothing when the container is empty.
     */
    public static void hidePopup() {
        RelativeLayout popupContainer = (RelativeLayout) AppContext.activity.findViewById(R.id.popup_container);
        int viewCnt = popupContainer.getChildCount();
        if (viewCnt > 0) {
            View bg = null;
            int target;
            // A lone child is treated as the popup itself. With two or more, as showPopup leaves
            // it, child 0 is the backdrop and child 1 the popup.
            if(viewCnt == 1) {
                target = 0;
            }
            else {
                bg = popupContainer.getChildAt(0);
                target = 1;
            }
            View popupView = popupContainer.getChildAt(target);
            AnimatorSet scaleAnimator = new AnimatorSet();
            // A single target value animates from the view's current scale down to 0.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(popupView, "scaleX",
                    0.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(popupView, "scaleY",
                    0.0f);
            if(viewCnt > 1) {
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bg, "alpha",
                        0.0f);
                scaleAnimator.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            }
            else {
                scaleAnimator.playTogether(scaleXAnimator, scaleYAnimator);
            }
            scaleAnimator.setDuration(300);
            scaleAnimator.setInterpolator(new AccelerateInterpolator(2));
            // Removal waits for the end of the 300 ms animation, so the popup stays attached while
            // it shrinks.
            scaleAnimator.addListener(new HideViewListener(popupContainer));
            scaleAnimator.start();
        }
    }

    public static void showPopup(UpdateNotice notice) {
        RelativeLayout popupContainer = (RelativeLayout) AppContext.activity.findViewById(R.id.popup_container);
        popupContainer.removeAllViews();
        ImageView bg = new ImageView(AppContext.context);
        bg.setBackgroundColor(Color.parseColor("#88555555"));
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bg.setLayoutParams(bgParams);
        // Being clickable, the backdrop takes taps, so views beneath the popup do not respond.
        bg.setClickable(true);
        popupContainer.addView(bg);
        PopupView popup = new PopupView(AppContext.context, notice);
        // Width, then height, come from dimension resources in pixels.
        int widthAndHeightInteger = AppContext.context.getResources().getDimensionPixelSize(R.dimen.popup_settings_width);
        int heightAndWidthInteger = AppContext.context.getResources().getDimensionPixelSize(R.dimen.popup_settings_height);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthAndHeightInteger,heightAndWidthInteger);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        popupContainer.addView(popup,layoutParams);
        AnimatorSet scaleAnimator = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(popup, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(popup, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bg, "alpha", 0.0f, 1.0f);
        scaleAnimator.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        // Entry takes 1500 ms while exit takes 300 ms, so the popup appears slowly and leaves
        // quickly.
        scaleAnimator.setDuration(1500);
        scaleAnimator.setInterpolator(new DecelerateInterpolator(2));
        scaleAnimator.start();
    }
}
