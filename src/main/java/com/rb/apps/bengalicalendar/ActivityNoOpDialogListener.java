package com.rb.apps.bengalicalendar;

/**
 * Activity dialog button listener that does nothing.
 */
class ActivityNoOpDialogListener implements libs.mjn.prettydialog.h {
   final MainActivity owner;

   ActivityNoOpDialogListener(MainActivity f) {
      this.owner = f;
   }

   public void a() {
   }
}
