/*
 * Runs the delayed save posted by ImageEraser.saveImage. It takes the edited bitmap, writes it
 * through saveBitmap, and on success returns the saved URI to the caller and closes the screen.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

class SaveImageTask implements Runnable {
	final ImageEraser outer;

	final ImageEraser eraser;

	SaveImageTask(ImageEraser eraser) {
		this.outer = eraser;
		this.eraser = outer;
	}

	@Override
	public void run() {
		this.eraser.resultBitmap = this.eraser.eraserView.getBitmap();

		// If the view returns no bitmap, the drawing cache of the paint layout's first child is
		// used instead; onCreate places the eraser view at index 0.
		if (this.eraser.resultBitmap == null) {

			RelativeLayout layout = (RelativeLayout) this.eraser
					.findViewById(R.id.paintlayout);
			View v = layout.getChildAt(0);

			v.setDrawingCacheEnabled(true);

			this.eraser.resultBitmap = v.getDrawingCache();

		}

		this.eraser.saveBitmap(this.eraser.resultBitmap);
		// savedUri is set only when saveBitmap wrote the image. Otherwise the user is told, and
		// stays with the edit.
		if (this.eraser.savedUri == null) {
			Toast.makeText(this.eraser, "Image could not be saved", Toast.LENGTH_SHORT).show();
			this.eraser.progressBar.setVisibility(View.INVISIBLE);
			return;
		}
		Intent returnIntent = new Intent();

		returnIntent.putExtra("erase_image", this.eraser.savedUri.toString());
		// The caller receives result code 2, with the saved file URI as a string under
		// "erase_image".
		this.eraser.setResult(2, returnIntent);
		this.eraser.progressBar.setVisibility(View.INVISIBLE);
		this.eraser.finish();
	}
}
