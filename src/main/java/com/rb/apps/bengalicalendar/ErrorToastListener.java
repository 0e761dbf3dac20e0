/*
 * Volley error callback that shows a generic toast on the activity's application context. The
 * duration argument 0 is Toast.LENGTH_SHORT, and the error itself is not shown.
 */
package com.rb.apps.bengalicalendar;

import android.widget.Toast;

class ErrorToastListener implements com.android.volley.Response.ErrorListener {
   final MainActivity owner;

   ErrorToastListener(MainActivity f) {
      this.owner = f;
   }

   public void onErrorResponse(com.android.volley.VolleyError error) {
      Toast.makeText(this.owner.getApplicationContext(), "Some error occurred!!", 0).show();
   }
}
