/*
 * When a dialog closes, this dismisses the fragment's prettyDialog and then switches the calendar
 * mode. An exception from either step is printed and swallowed, and toggleCalendarMode is skipped
 * if the dismiss throws.
 */
package com.rb.apps.bengalicalendar;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
   final CalendarFragment owner;

   DialogDismissListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onDismiss(DialogInterface dialog) {
      try {
         System.out.println("==> in dismiss");
         this.owner.prettyDialog.dismiss();
         this.owner.toggleCalendarMode();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
