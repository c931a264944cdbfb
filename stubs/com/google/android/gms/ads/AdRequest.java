/*
 * Stand-in for Google Mobile Ads' ad request, which no registry here serves: nothing is ever
 * requested with it.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The id that stands for the emulator among test devices. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        /** Adds a test device id. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
