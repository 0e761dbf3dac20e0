/*
 * Click handler that calls the fragment's shareCalendarDetails on each click of its view.
 */
package com.rb.apps.bengalicalendar;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
   final CalendarFragment owner;

   RefreshClickListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onClick(View v) {
      this.owner.shareCalendarDetails();
   }
}
