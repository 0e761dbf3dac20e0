/*
 * Application subclass that, when the process starts, configures the OneSignal push SDK and then
 * publishes itself through a static accessor that other code can use without holding a Context.
 */
package com.rb.apps.bengalicalendar;

import android.app.Application;

import com.onesignal.OneSignal;

public class CalendarApplication extends Application {
    private static CalendarApplication instance = null;

    public static synchronized CalendarApplication getInstance() {
        return instance;
    }

    private void initOneSignal() {
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.setInFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initOneSignal();
        // Assigned only after initOneSignal returns, so getInstance yields null until onCreate has
        // reached this line.
        instance = this;
    }

}
