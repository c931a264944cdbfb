/*
 * Passes brush slider changes to ImageEraser. Each progress value is stored as brushSize and then
 * handed to the eraser view.
 */
package free.makeup.youcam;

import android.widget.SeekBar;

class BrushSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ImageEraser outer;

	final ImageEraser eraser;

	BrushSeekListener(ImageEraser eraser, ImageEraser eraser2) {
		this.outer = eraser;
		
		this.eraser = eraser2;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	
		// Progress is used without scaling; with the slider maximum of 100 set in onCreate, the
		// brush size runs from 0 to 100.
		this.eraser.brushSize = progress;
		this.eraser.eraserView.setBrushSize(this.eraser.brushSize);

		System.out.println(".....333......." + progress);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
