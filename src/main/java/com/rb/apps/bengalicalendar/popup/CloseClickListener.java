/*
 * Close-button handler that hides whatever popup sits in the activity's popup container, through
 * PopupAnimations.
 */
package com.rb.apps.bengalicalendar.popup;

import android.view.View;

import com.rb.apps.bengalicalendar.ui.PopupAnimations;

class CloseClickListener implements View.OnClickListener {
    final PopupView popup;

    CloseClickListener(PopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        PopupAnimations.hidePopup();
    }
}
