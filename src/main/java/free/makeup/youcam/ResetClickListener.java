/*
 * On tap, resets the Imageselection editor, shows its controls again, and then clears the bitmap
 * from its image view.
 */
package free.makeup.youcam;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final Imageselection outer;

	final Imageselection host;

	ResetClickListener(Imageselection imageselection) {
		outer = imageselection;
		host = outer;
	}

	@Override
	public void onClick(View arg0) {
		
		host.resetEditor();
		host.setControlsVisible(true);

	
		host.imageView.setImageBitmap(null);

	}

}
