/*
 * Does the same job as BrushSeekListener but is built from a single activity reference; showSlider
 * installs it when the size slider is reopened.
 */
package free.makeup.youcam;

import android.widget.SeekBar;

class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ImageEraser outer;

	final ImageEraser eraser;

	BrushSizeSeekListener(ImageEraser eraser) {
		this.outer = eraser;
		this.eraser = outer;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// The raw progress, from 0 up to the slider's maximum, becomes the brush size with no
		// offset and no scaling.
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
