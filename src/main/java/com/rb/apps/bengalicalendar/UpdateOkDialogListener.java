package com.rb.apps.bengalicalendar;

/**
 * Closes the activity's dialog and resets its ad flags.
 */
class UpdateOkDialogListener implements libs.mjn.prettydialog.h {
   final MainActivity owner;

   UpdateOkDialogListener(MainActivity f) {
      this.owner = f;
   }

   public void a() {
      this.owner.pDialog2.dismiss();
      this.owner.resetAdFlags();
   }
}
