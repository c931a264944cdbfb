/*
 * Sends a tap on the undo control to undo on the eraser view of the ImageEraser it was given.
 */
package free.makeup.youcam;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
	final ImageEraser outer;

	final ImageEraser eraser;

	UndoClickListener(ImageEraser eraser, ImageEraser eraser2) {
		this.outer = eraser;
		this.eraser = eraser2;
	}

	@Override
	public void onClick(View arg0) {
		

		eraser.eraserView.undo();

	

	}
}
