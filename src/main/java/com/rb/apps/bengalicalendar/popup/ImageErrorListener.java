/*
 * Volley error callback for the popup image that only logs the error, leaving the popup's
 * background and rate button unchanged.
 */
package com.rb.apps.bengalicalendar.popup;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ImageErrorListener implements Response.ErrorListener {
    final PopupView popup;

    ImageErrorListener(PopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("==> Error " + error);
    }
}
