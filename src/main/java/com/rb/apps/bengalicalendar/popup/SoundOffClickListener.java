/*
 * Sound-off switch handler that calls the popup's onPopupShown hook, the same one its constructor
 * calls last.
 */
package com.rb.apps.bengalicalendar.popup;

import android.view.View;

class SoundOffClickListener implements View.OnClickListener {
    final PopupView popup;

    SoundOffClickListener(PopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.onPopupShown();
    }
}
