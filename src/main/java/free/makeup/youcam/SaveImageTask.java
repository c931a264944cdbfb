package free.makeup.youcam;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

class SaveImageTask implements Runnable {
	final ImageEraser outer;

	final ImageEraser eraser;

	SaveImageTask(ImageEraser eraser) {
		this.outer = eraser;
		this.eraser = outer;
	}

	@Override
	public void run() {
		// Falls back to child 0's drawing cache when the view returns no bitmap.
		this.eraser.resultBitmap = this.eraser.eraserView.getBitmap2();

		if (this.eraser.resultBitmap == null) {

			RelativeLayout layout = (RelativeLayout) this.eraser
					.findViewById(R.id.paintlayout);
			View v = layout.getChildAt(0);

			v.setDrawingCacheEnabled(true);

			this.eraser.resultBitmap = v.getDrawingCache();

		}

		this.eraser.saveBitmap(this.eraser.resultBitmap);
		Intent returnIntent = new Intent();

		// savedUri is set only inside saveBitmap's non-null branch. If the bitmap was null or
		// recycled, this throws.
		returnIntent.putExtra("erase_image", this.eraser.savedUri.toString());
		// Result code 2 is what the caller checks to read the erase_image extra.
		this.eraser.setResult(2, returnIntent);
		this.eraser.progressBar.setVisibility(View.INVISIBLE);
		this.eraser.finish();
	}
}
