/*
 * When the splash interstitial finishes loading, asks SplashScreenActivity to show it through
 * showAdIfReady.
 */
package free.makeup.youcam;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashAdRunnable runnable;

    SplashAdListener(SplashAdRunnable splashAdRunnable) {
        this.runnable = splashAdRunnable;
    }

    @Override
    public void onAdLoaded() {
        this.runnable.activity.showAdIfReady();
    }
}
