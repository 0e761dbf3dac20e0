/*
 * Click handler that forwards every click on its view to the fragment's openRateUsPage.
 */
package com.rb.apps.bengalicalendar;

import android.view.View;

class OpenDialogClickListener implements View.OnClickListener {
   final CalendarFragment owner;

   OpenDialogClickListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onClick(View v) {
      this.owner.openRateUsPage();
   }
}
