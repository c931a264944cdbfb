/*
 * Once the exit interstitial closes, reloads the ad and closes the app's activities through
 * finishAffinity.
 */
package free.makeup.youcam;

import com.google.android.gms.ads.AdListener;

class ExitAdListener extends AdListener {
    final ExitClickListener host;

    ExitAdListener(ExitClickListener exitClickListener) {
        this.host = exitClickListener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.host.outer.loadInterstitialAd();
        this.host.outer.finishAffinity();
    }
}
