package com.rb.apps.bengalicalendar.receiever;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rb.apps.bengalicalendar.CalendarApplication;

/**
 * Tells whether the device has a connected network, read from the application's
 * ConnectivityManager.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        // The application instance must exist, and reading network state needs the
        // ACCESS_NETWORK_STATE permission.
        ConnectivityManager cm = (ConnectivityManager) CalendarApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network at all counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
