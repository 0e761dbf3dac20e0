/*
 * Long-click handler returning true, so every long press on its view is reported as handled and
 * goes no further.
 */
package com.rb.apps.bengalicalendar;

import android.view.View;

class SuppressLongClickListener implements View.OnLongClickListener {
   final CalendarFragment owner;

   SuppressLongClickListener(CalendarFragment f) {
      this.owner = f;
   }

   public boolean onLongClick(View v) {
      return true;
   }
}
