/*
 * Pretty-dialog button callback that closes MainActivity's pDialog2 and then calls
 * showInterstitial.
 */
package com.rb.apps.bengalicalendar;

class UpdateRetryDialogListener implements libs.mjn.prettydialog.PrettyDialogCallback {
   final MainActivity owner;

   UpdateRetryDialogListener(MainActivity f) {
      this.owner = f;
   }

   public void onClick() {
      this.owner.pDialog2.dismiss();

      // A failure in showInterstitial is printed rather than passed on, so it does not escape the
      // click handler.
      try {
         this.owner.showInterstitial();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
