/*
 * On dialog dismissal, closes MainActivity's pDialog2 and then calls resetAdFlags. An exception
 * from either call is printed and swallowed, and resetAdFlags is skipped if the dismiss throws.
 */
package com.rb.apps.bengalicalendar;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnDismissListener {
   final MainActivity owner;

   UpdateDismissListener(MainActivity f) {
      this.owner = f;
   }

   public void onDismiss(DialogInterface dialog) {
      try {
         System.out.println("==> in dismiss");
         this.owner.pDialog2.dismiss();
         this.owner.resetAdFlags();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
