/*
 * Reloads the interstitial on Effect_Activity once the ad shown by EraseSaveRunnable closes,
 * reaching the activity through the runnable's click listener.
 */
package free.makeup.youcam;

import com.google.android.gms.ads.AdListener;

class EraseAdListener extends AdListener {
	final EraseSaveRunnable runnable;

	EraseAdListener(EraseSaveRunnable erasesaverunnable) {
		this.runnable = erasesaverunnable;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		this.runnable.outer.outer.loadInterstitialAd();
	}
}
