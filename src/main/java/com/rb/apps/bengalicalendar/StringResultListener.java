package com.rb.apps.bengalicalendar;

/**
 * Passes the raw response string to the activity's version handling.
 */
class StringResultListener implements c.b.a.s.b<String> {
    final MainActivity activity;

    StringResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.handleVersionResponse(response);
    }
}
