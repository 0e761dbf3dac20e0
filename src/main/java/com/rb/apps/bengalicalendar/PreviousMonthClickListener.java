/*
 * Click handler for moving back a month. It bumps AppState.fourthCount, lets the fragment try to
 * load an ad, then scrolls the calendar view left.
 */
package com.rb.apps.bengalicalendar;

import android.view.View;

import com.rb.apps.bengalicalendar.common.AppState;

class PreviousMonthClickListener implements View.OnClickListener {
   final CalendarFragment owner;

   PreviousMonthClickListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onClick(View v) {
      ++AppState.fourthCount;
      this.owner.loadAdIfConnected();
      this.owner.calendarView.scrollLeft();
   }
}
