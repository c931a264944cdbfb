package free.makeup.youcam;

import android.view.View;
import android.widget.Toast;

class SaveEditedClickListener implements View.OnClickListener {
	final Imageselection outer;

	final Imageselection eraser;

	SaveEditedClickListener(Imageselection imageselection) {
		outer = imageselection;
		eraser = outer;
	}

	@Override
	public void onClick(View arg0) {
		
		// Saves first, then resets, so the save sees the edited state.
		eraser.saveImageSaveHair(null);
		eraser.resetEditor();
		eraser.setControlsVisible(true);
		// Clears the preview so nothing keeps a reference to the old bitmap.
		eraser.imageView.setImageBitmap(null);

		Toast.makeText(eraser, " Edited image is saved", Toast.LENGTH_SHORT).show();
	}

}
