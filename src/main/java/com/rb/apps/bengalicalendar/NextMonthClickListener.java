/*
 * Click handler for the next-month button. It bumps AppState.thirdCount, lets the fragment try to
 * load an ad, then scrolls the calendar view right.
 */
package com.rb.apps.bengalicalendar;

import android.view.View;

import com.rb.apps.bengalicalendar.common.AppState;

class NextMonthClickListener implements View.OnClickListener {
   final CalendarFragment owner;

   NextMonthClickListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onClick(View v) {
      ++AppState.thirdCount;
      this.owner.loadAdIfConnected();
      this.owner.calendarView.scrollRight();
   }
}
