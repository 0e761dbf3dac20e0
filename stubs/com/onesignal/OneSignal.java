// Stand-in for the OneSignal push SDK: records the settings and that set-up ran; no push service.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    private static final String TAG = "OneSignal";
    private static LOG_LEVEL logLevel = LOG_LEVEL.WARN;
    private static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    private static OSInFocusDisplayOption inFocusDisplay = OSInFocusDisplayOption.InAppAlert;
    private static boolean initDone;

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public static void setLogLevel(LOG_LEVEL logcat, LOG_LEVEL visual) {
        logLevel = logcat;
        visualLogLevel = visual;
    }

    public static void setInFocusDisplaying(OSInFocusDisplayOption option) {
        inFocusDisplay = option;
    }

    /** Starts an init builder. */
    public static Builder d(Context context) {
        return new Builder(context);
    }

    /** Whether the push set-up has been done. */
    public static boolean isInitDone() {
        return initDone;
    }

    public static class Builder {
        private boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplay = option;
            return this;
        }

        public Builder a(boolean unsubscribeWhenNotificationsAreDisabled) {
            this.unsubscribeWhenNotificationsAreDisabled = unsubscribeWhenNotificationsAreDisabled;
            return this;
        }

        /** Init: records that the push set-up is done. */
        public void a() {
            initDone = true;
            Log.i(TAG, "push set-up done (stand-in): display " + inFocusDisplay
                    + ", log " + logLevel + "/" + visualLogLevel
                    + ", unsubscribe when disabled " + unsubscribeWhenNotificationsAreDisabled);
        }
    }
}
