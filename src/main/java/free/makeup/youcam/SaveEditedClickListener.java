/*
 * On tap, calls mergeOverlay(null) on the Imageselection, resets the editor, shows its controls,
 * clears the image view, and shows a toast saying the edit is saved.
 */
package free.makeup.youcam;

import android.view.View;
import android.widget.Toast;

class SaveEditedClickListener implements View.OnClickListener {
	final Imageselection outer;

	final Imageselection host;

	SaveEditedClickListener(Imageselection imageselection) {
		outer = imageselection;
		host = outer;
	}

	@Override
	public void onClick(View arg0) {
		
		host.mergeOverlay(null);
		host.resetEditor();
		host.setControlsVisible(true);
		host.imageView.setImageBitmap(null);

		Toast.makeText(host, " Edited image is saved", Toast.LENGTH_SHORT).show();
	}

}
