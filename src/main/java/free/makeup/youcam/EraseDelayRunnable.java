/*
 * Runs one second after the eraser tap. It captures the activity's root view into cachedBitmap,
 * saves it, and starts ImageEraser for a result with request code 2, then restores the eraser
 * button's dark tint and hides progress.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

class EraseDelayRunnable implements Runnable {
	final EraseClickListener outer;
	final EraseClickListener listener;

	EraseDelayRunnable(EraseClickListener eraseclicklistener,EraseClickListener eraseclicklistener1 ) {
		this.outer = eraseclicklistener;
		this.listener = eraseclicklistener1;
	}

	@Override
	public void run() {
		this.listener.activity.cachedBitmap = this.listener.activity.captureRootView();
		this.listener.activity.saveBitmap(this.listener.activity.cachedBitmap);
		Intent intent = new Intent(this.listener.activity, ImageEraser.class);
		// savedUri must already point at the saved image when this line runs; it is passed as a
		// string under "image_Uri".
		intent.putExtra("image_Uri", listener.activity.savedUri.toString());
		// The result comes back to Effect_Activity under request code 2.
		this.listener.activity.startActivityForResult(intent, 2);
		this.listener.activity.eraserButton.setColorFilter(Color.parseColor("#212121"), PorterDuff.Mode.MULTIPLY);
		this.listener.activity.progressBar.setVisibility(View.INVISIBLE);
	}
}
