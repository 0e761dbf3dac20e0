/*
 * Click handler that shows or hides the calendar with animation, using the fragment's adPending
 * flag to record which way the next click goes.
 */
package com.rb.apps.bengalicalendar;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
   final CalendarFragment owner;

   ExpandToggleListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onClick(View v) {
      // Clicks during a running animation are ignored and leave the flag unchanged, so the flag
      // stays in step with the view.
      if (!this.owner.calendarView.isAnimating()) {
         if (this.owner.adPending) {
            this.owner.calendarView.showCalendarWithAnimation();
         } else {
            this.owner.calendarView.hideCalendarWithAnimation();
         }

         // The flip comes after the call: true shows the calendar on this click, and the next
         // click hides it.
         this.owner.adPending = !this.owner.adPending;
      }

   }
}
