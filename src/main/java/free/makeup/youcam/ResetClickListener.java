package free.makeup.youcam;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final Imageselection outer;

	final Imageselection eraser;

	ResetClickListener(Imageselection imageselection) {
		outer = imageselection;
		eraser = outer;
	}

	@Override
	public void onClick(View arg0) {
		
		// Reset leaves the image URI as it is and only clears edits and the preview.
		eraser.resetEditor();
		eraser.setControlsVisible(true);

	
		eraser.imageView.setImageBitmap(null);

	}

}
