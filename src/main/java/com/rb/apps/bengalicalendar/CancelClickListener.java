/*
 * Dialog button listener whose click only cancels the dialog that was clicked, leaving the hosting
 * activity running.
 */
package com.rb.apps.bengalicalendar;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
