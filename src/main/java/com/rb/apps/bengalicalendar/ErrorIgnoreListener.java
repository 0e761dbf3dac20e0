/*
 * Volley error callback that discards the error, so a failed request changes nothing in the
 * fragment.
 */
package com.rb.apps.bengalicalendar;

class ErrorIgnoreListener implements com.android.volley.Response.ErrorListener {
   final CalendarFragment owner;

   ErrorIgnoreListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onErrorResponse(com.android.volley.VolleyError error) {
   }
}
