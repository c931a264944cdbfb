/*
 * Stand-in for Google Mobile Ads' interstitial, which no registry here serves. It never loads an
 * ad: isLoaded() always answers false, so every screen takes its no-ad path. Tests reach the after-ad
 * paths by calling a listener's onAdClosed() themselves.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Requests an ad; the stand-in has none to load. */
    public void loadAd(AdRequest request) {
    }

    /** Sets the listener told when an ad loads or closes. */
    public void setAdListener(AdListener listener) {
    }

    /** Whether an ad is loaded and ready to show: never here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none, so nothing happens. */
    public void show() {
    }
}
