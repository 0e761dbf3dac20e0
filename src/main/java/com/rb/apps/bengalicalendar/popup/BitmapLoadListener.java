/*
 * Volley success callback for the popup image. It sets the decoded bitmap as the popup's
 * background and shows the rate button, even if the notice had hidden that button.
 */
package com.rb.apps.bengalicalendar.popup;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.android.volley.Response;

class BitmapLoadListener implements Response.Listener<Bitmap> {
    final PopupView popup;

    BitmapLoadListener(PopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(Bitmap response) {
        BitmapDrawable bmg = new BitmapDrawable(popup.getResources(),response);
        popup.setBackground(bmg);
        popup.rateButton.setVisibility(View.VISIBLE);
    }
}
