/*
 * Material dialog button callback that dismisses the dialog first and then hands control to the
 * main activity's openDeveloperPage, whatever action triggered it.
 */
package com.rb.apps.bengalicalendar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmDialogCallback implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    ConfirmDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        activity.openDeveloperPage();
    }
}
