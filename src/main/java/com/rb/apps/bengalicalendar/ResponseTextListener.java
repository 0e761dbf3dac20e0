/*
 * Volley success callback that prints the response string to standard output and shows it
 * unchanged as the text of the fragment's historyDataView.
 */
package com.rb.apps.bengalicalendar;

class ResponseTextListener implements com.android.volley.Response.Listener<String> {
   final CalendarFragment owner;

   ResponseTextListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onResponse(String response) {
      System.out.println("==> ** response " + response);
      this.owner.historyDataView.setText(response);
   }
}
