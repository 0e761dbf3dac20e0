/*
 * Ad event listener for the main activity: a loaded ad triggers the activity's checkBanner, a
 * closed ad only prints to standard output, and load failures, opens and leaving the app do
 * nothing.
 */
package com.rb.apps.bengalicalendar;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        System.out.println("Ad closed::");
    }

    @Override
    public void onAdLoaded() {
        activity.checkBanner();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
