/*
 * Runnable that asks its MainActivity to start a version check each time it is run, on whichever
 * thread runs it.
 */
package com.rb.apps.bengalicalendar;

class ActivityTaskRunnable implements Runnable {
   final MainActivity owner;

   ActivityTaskRunnable(MainActivity f) {
      this.owner = f;
   }

   public void run() {
      this.owner.requestVersionCheck();
   }
}
