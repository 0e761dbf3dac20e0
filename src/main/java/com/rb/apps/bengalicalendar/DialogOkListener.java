/*
 * Pretty-dialog button callback that closes the fragment's prettyDialog, then calls
 * toggleCalendarMode, with no exception handling.
 */
package com.rb.apps.bengalicalendar;

class DialogOkListener implements libs.mjn.prettydialog.PrettyDialogCallback {
   final CalendarFragment owner;

   DialogOkListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onClick() {
      this.owner.prettyDialog.dismiss();
      this.owner.toggleCalendarMode();
   }
}
