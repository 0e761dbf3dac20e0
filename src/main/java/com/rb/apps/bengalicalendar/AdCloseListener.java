package com.rb.apps.bengalicalendar;

/**
 * Ad listener whose onAdLoaded() callback hands control back to the fragment.
 */
class AdCloseListener extends com.google.android.gms.ads.AdListener {
   final CalendarFragment owner;

   AdCloseListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onAdLoaded() {
      // Forwards the callback to the fragment's showAdIfLoaded.
      this.owner.showAdIfLoaded();
   }
}
