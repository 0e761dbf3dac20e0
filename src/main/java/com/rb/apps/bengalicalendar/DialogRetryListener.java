/*
 * Pretty-dialog button callback that closes the fragment's prettyDialog and then runs the
 * fragment's onAdDismissed.
 */
package com.rb.apps.bengalicalendar;

class DialogRetryListener implements libs.mjn.prettydialog.PrettyDialogCallback {
   final CalendarFragment owner;

   DialogRetryListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onClick() {
      this.owner.prettyDialog.dismiss();

      // Only the onAdDismissed call is guarded. An exception there is printed and the click
      // returns normally.
      try {
         this.owner.onAdDismissed();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
