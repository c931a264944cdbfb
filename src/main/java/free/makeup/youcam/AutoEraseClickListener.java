/*
 * Puts the eraser screen into auto-erase. It moves the tool highlight to the auto-erase entry,
 * sets the static mode flags, resets the eraser view and shows the threshold panel in place of the
 * brush slider panel.
 */
package free.makeup.youcam;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class AutoEraseClickListener implements View.OnClickListener {
	final ImageEraser outer;

	final ImageEraser eraser;

	AutoEraseClickListener(ImageEraser eraser, ImageEraser eraser2) {
		this.outer = eraser;
		
		this.eraser = eraser2;
	}

	@Override
	public void onClick(View v) {
		// The previous tool's highlight is cleared first; this step is skipped when no tool has
		// been highlighted yet.
		if (eraser.selectedToolLayout != null)
			eraser.selectedToolLayout.setBackgroundColor(Color
					.parseColor("#FFFFFF"));
		
		eraser.selectedToolLayout = (LinearLayout) eraser.findViewById(R.id.l_auto_erase);
		eraser.selectedToolLayout.setBackgroundColor(Color.parseColor("#44444444"));
		
		
		  // These flags are static, so every ImageEraser instance and the other listeners share
		  // them.
		  ImageEraser.zoomMode =false;
		  ImageEraser.eraseMode = false;
		  ImageEraser.autoEraseMode =true;
		  
		  eraser.eraserView.resetTouch();
			eraser.eraserView.refresh();
			eraser.eraserView.enableAutoErase();
			eraser.seekbarLayout.setVisibility(RelativeLayout.INVISIBLE);
			eraser.thresholdLayout.setVisibility(RelativeLayout.VISIBLE);
		
	}
}
