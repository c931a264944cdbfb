/*
 * Starts the move to the eraser screen. It sets flag to 2, tints the eraser button red, shows
 * progress, and one second later runs EraseDelayRunnable to capture and hand off the image.
 */
package free.makeup.youcam;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;

class EraseClickListener implements View.OnClickListener {
	final Effect_Activity outer;
	final Effect_Activity activity;

	EraseClickListener(Effect_Activity effect_activity,Effect_Activity effect_activity1) {
		this.outer = effect_activity;
		this.activity = effect_activity1;
	}

	@Override
	public void onClick(View v) {
		this.activity.flag = 2;
		this.activity.eraserButton.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		// Progress is shown for the one-second delay; EraseDelayRunnable hides it again.
		this.activity.progressBar.setVisibility(View.VISIBLE);
		(new Handler()).postDelayed(new EraseDelayRunnable(this,this), 1000);
	}
}
