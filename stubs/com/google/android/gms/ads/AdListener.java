/*
 * Stand-in for Google Mobile Ads' ad listener, which no registry here serves: both callbacks do
 * nothing by default.
 */
package com.google.android.gms.ads;

public class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad was loaded. */
    public void onAdLoaded() {
    }
}
