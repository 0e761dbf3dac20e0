// Stand-in for the OneSignal push SDK: keeps the settings and logs the set-up; no push service.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    private static final String TAG = "OneSignal";
    private static LOG_LEVEL logLevel = LOG_LEVEL.WARN;
    private static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    private static OSInFocusDisplayOption inFocusDisplay = OSInFocusDisplayOption.InAppAlert;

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
    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplay = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribeWhenNotificationsAreDisabled) {
            this.unsubscribeWhenNotificationsAreDisabled = unsubscribeWhenNotificationsAreDisabled;
            return this;
        }

        /** Init: logs the push set-up; there is no push service. */
        public void init() {
            // The SDK's init starts the push service and registers the device; this stub only
            // writes a log line.
            Log.i(TAG, "push set-up done (stand-in): display " + inFocusDisplay
                    + ", log " + logLevel + "/" + visualLogLevel
                    + ", unsubscribe when disabled " + unsubscribeWhenNotificationsAreDisabled);
        }
    }
}
