/*
 * Finishes the eraser screen with the edited image. It shows an interstitial if one is loaded,
 * captures and saves the root view, and returns the saved URI as "erase_image" with result code 3
 * before finishing.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.view.View;

class EraseSaveRunnable implements Runnable {
	final EraseSaveClickListener outer;
	final EraseSaveClickListener listener;

	EraseSaveRunnable(EraseSaveClickListener erasesaveclicklistener,EraseSaveClickListener erasesaveclicklistener1) {
		this.outer = erasesaveclicklistener;
		this.listener = erasesaveclicklistener1;
	}

	@Override
	public void run() {
		// The ad is only shown, not waited for: the save and finish below run right away in both
		// cases, and EraseAdListener only reloads the next ad.
		if (this.outer.outer.interstitialAd.isLoaded()) {
			this.outer.outer.interstitialAd.setAdListener(new EraseAdListener(this));
			this.outer.outer.interstitialAd.show();
		}
		this.listener.activity.cachedBitmap = this.listener.activity.captureRootView();
		this.listener.activity.saveBitmap(this.listener.activity.cachedBitmap);
		Intent intent = new Intent();
		intent.putExtra("erase_image", this.listener.activity.savedUri.toString());
		// The caller receives result code 3 together with the "erase_image" extra.
		this.listener.activity.setResult(3, intent);
		this.listener.activity.progressBar.setVisibility(View.INVISIBLE);
		this.listener.activity.finish();
	}
}
