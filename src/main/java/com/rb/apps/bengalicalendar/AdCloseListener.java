package com.rb.apps.bengalicalendar;

/**
 * Ad listener whose d() callback hands control back to the fragment.
 */
class AdCloseListener extends com.google.android.gms.ads.AdListener {
   final CalendarFragment owner;

   AdCloseListener(CalendarFragment f) {
      this.owner = f;
   }

   public void d() {
      // Forwards the callback to the fragment's onInterstitialLoaded.
      this.owner.showAdIfLoaded();
   }
}
