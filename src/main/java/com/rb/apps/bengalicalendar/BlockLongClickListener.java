/*
 * Long-click handler that returns true, marking every long press on its view as consumed so
 * nothing further handles it.
 */
package com.rb.apps.bengalicalendar;

import android.view.View;

class BlockLongClickListener implements View.OnLongClickListener {
   final CalendarFragment owner;

   BlockLongClickListener(CalendarFragment f) {
      this.owner = f;
   }

   public boolean onLongClick(View v) {
      return true;
   }
}
