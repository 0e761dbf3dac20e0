/*
 * Pretty-dialog button callback bound to the fragment whose click runs no app code.
 */
package com.rb.apps.bengalicalendar;

class NoOpDialogListener implements libs.mjn.prettydialog.PrettyDialogCallback {
   final CalendarFragment owner;

   NoOpDialogListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onClick() {
   }
}
