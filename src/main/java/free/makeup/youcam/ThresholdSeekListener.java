/*
 * Copies the threshold slider's progress into ImageEraser.thresholdSize and hands that value to
 * the eraser view.
 */
package free.makeup.youcam;

import android.widget.SeekBar;

class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ImageEraser outer;

	final ImageEraser eraser;

	ThresholdSeekListener(ImageEraser eraser) {
		this.outer = eraser;
		this.eraser = outer;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// The raw progress is used; onCreate sets the maximum to 50 and the start to 20, so the
		// value stays between 0 and 50.
		this.eraser.thresholdSize = progress;
		this.eraser.eraserView.setThresholdSize(this.eraser.thresholdSize);

		System.out.println(".....333......." + progress);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
