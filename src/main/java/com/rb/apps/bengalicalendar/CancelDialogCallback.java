/*
 * Material dialog button callback that dismisses the dialog and then asks the main activity to run
 * rateApp, whatever action was pressed.
 */
package com.rb.apps.bengalicalendar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelDialogCallback implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    CancelDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        activity.rateApp();
    }
}
