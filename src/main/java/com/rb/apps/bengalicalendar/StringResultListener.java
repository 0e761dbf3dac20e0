/*
 * Volley success listener that passes the response body string straight to the main activity's
 * handleVersionResponse.
 */
package com.rb.apps.bengalicalendar;

class StringResultListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;

    StringResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.handleVersionResponse(response);
    }
}
