/*
 * Dialog button listener that finishes the main activity and then calls its rateApp, so rating
 * starts as the screen closes.
 */
package com.rb.apps.bengalicalendar;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        activity.rateApp();
    }
}
