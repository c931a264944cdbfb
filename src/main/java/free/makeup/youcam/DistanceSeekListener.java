/*
 * Turns the distance slider's progress into ImageEraser.offsetDistance and hands that value to the
 * eraser view.
 */
package free.makeup.youcam;

import android.widget.SeekBar;

class DistanceSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ImageEraser outer;

	final ImageEraser eraser;

	DistanceSeekListener(ImageEraser eraser) {
		this.outer = eraser;
		this.eraser = outer;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Adding 50 means the offset is never below 50. With the maximum of 200 set in onCreate,
		// progress 0..200 gives 50..250, and the starting progress of 100 maps to 150.
		this.eraser.offsetDistance = progress + 50;
		this.eraser.eraserView
				.setOffsetDistanceSize(this.eraser.offsetDistance);

		System.out.println(".....333......." + progress);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
