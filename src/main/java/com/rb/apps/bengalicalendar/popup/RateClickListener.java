/*
 * Click handler for the popup's rate button that opens the notice's URL with a view intent.
 */
package com.rb.apps.bengalicalendar.popup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rb.apps.bengalicalendar.common.AppContext;

class RateClickListener implements View.OnClickListener {
    final PopupView popup;
    final String url;

    RateClickListener(PopupView popup, String url) {
        this.popup = popup;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Read before the attempt so the fallback store link can use this app's own package.
        final String packageName = AppContext.context.getPackageName();
        try {
            AppContext.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // With no app for that URL, the app's own store page opens in the browser.
            AppContext.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
