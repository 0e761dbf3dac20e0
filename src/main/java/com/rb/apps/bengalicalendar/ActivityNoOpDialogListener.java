/*
 * Pretty-dialog button callback bound to a MainActivity whose click handler is empty, so pressing
 * the button runs no app code.
 */
package com.rb.apps.bengalicalendar;

class ActivityNoOpDialogListener implements libs.mjn.prettydialog.PrettyDialogCallback {
   final MainActivity owner;

   ActivityNoOpDialogListener(MainActivity f) {
      this.owner = f;
   }

   public void onClick() {
   }
}
