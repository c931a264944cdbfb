/*
 * Creates the interstitial on SplashScreenActivity, sets its unit id from R.string.full and starts
 * loading it, then opens ChooseOption and finishes the splash screen without waiting for the load.
 */
package free.makeup.youcam;

import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class SplashAdRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashAdRunnable(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void run() {
        this.activity.interstitialAd = new InterstitialAd(this.activity);
        this.activity.interstitialAd.setAdUnitId(this.activity.getString(R.string.full));
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached to this same ad object, so a later load result still reaches
        // showAdIfReady on the splash activity.
        this.activity.interstitialAd.setAdListener(new SplashAdListener(this));
        this.activity.startActivity(new Intent(this.activity, ChooseOption.class));
		this.activity.finish();
    }
}
