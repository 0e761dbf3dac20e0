package com.rb.apps.bengalicalendar;

/**
 * Closes the dialog and then opens the rating flow.
 */
class CancelDialogCallback implements c.a.a.l.j {
    final MainActivity activity;

    CancelDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.l dialog, c.a.a.c which) {
        dialog.dismiss();
        activity.rateApp();
    }
}
