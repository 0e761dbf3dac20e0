/*
 * Calendar animation listener whose open and close callbacks are both empty, so expand and
 * collapse animations get no reaction here.
 */
package com.rb.apps.bengalicalendar;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

class EmptyCalendarScrollListener implements CompactCalendarView.CompactCalendarAnimationListener {
   final CalendarFragment owner;

   EmptyCalendarScrollListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onOpened() {
   }

   public void onClosed() {
   }
}
