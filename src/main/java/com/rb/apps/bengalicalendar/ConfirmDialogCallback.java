package com.rb.apps.bengalicalendar;

/**
 * Closes the dialog before opening the developer page on the confirm button.
 */
class ConfirmDialogCallback implements c.a.a.l.j {
    final MainActivity activity;

    ConfirmDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.l dialog, c.a.a.c which) {
        dialog.dismiss();
        activity.openDeveloperPage();
    }
}
