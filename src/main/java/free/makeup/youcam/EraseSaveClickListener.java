/*
 * Save button on the eraser screen: shows the progress bar and, after one second, runs
 * EraseSaveRunnable, which captures, saves and returns the image.
 */
package free.makeup.youcam;

import android.os.Handler;
import android.view.View;

class EraseSaveClickListener implements View.OnClickListener {
	final Effect_Activity outer;
	final Effect_Activity activity;

	EraseSaveClickListener(Effect_Activity effect_activity,Effect_Activity effect_activity1) {
		this.outer = effect_activity;
		this.activity = effect_activity1;
	}

	@Override
	public void onClick(View v) {
		this.activity.progressBar.setVisibility(View.VISIBLE);
		(new Handler()).postDelayed(new EraseSaveRunnable(this, this), 1000);
	}
}
