/*
 * Once the interstitial on Effect_Activity closes, asks the activity to load the next ad and then
 * finishes the activity.
 */
package free.makeup.youcam;

import com.google.android.gms.ads.AdListener;

class EffectAdListener extends AdListener {
    final Effect_Activity activity;

    EffectAdListener(Effect_Activity effect_Activity) {
        this.activity = effect_Activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.activity.loadInterstitialAd();
        this.activity.finish();
    }
}
