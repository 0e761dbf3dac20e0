/*
 * Pretty-dialog button callback that closes MainActivity's pDialog2 and then calls resetAdFlags,
 * with no exception handling.
 */
package com.rb.apps.bengalicalendar;

class UpdateOkDialogListener implements libs.mjn.prettydialog.PrettyDialogCallback {
   final MainActivity owner;

   UpdateOkDialogListener(MainActivity f) {
      this.owner = f;
   }

   public void onClick() {
      this.owner.pDialog2.dismiss();
      this.owner.resetAdFlags();
   }
}
