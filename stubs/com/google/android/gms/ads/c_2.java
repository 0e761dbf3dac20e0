// Stand-in for the ad SDK's ad request: an immutable holder of the test-device ids it was built with.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class c_2 {
    private final List<String> testDevices;

    private c_2(List<String> testDevices) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<String>(testDevices));
    }

    /** The request builder. */
    public static class a_2 {
        private final List<String> testDevices = new ArrayList<String>();

        public a_2() {
        }

        /** Adds a test device and returns this builder. */
        public a_2 b(String testDeviceId) {
            testDevices.add(testDeviceId);
            return this;
        }

        /** Builds the request. */
        public c_2 a() {
            return new c_2(testDevices);
        }
    }
}
