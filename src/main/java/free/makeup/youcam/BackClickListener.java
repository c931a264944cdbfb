/*
 * Sends a tap on the back control to the activity's onBackPressed, so it follows the same path
 * that may show the interstitial ad.
 */
package free.makeup.youcam;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final ImageEraser outer;

	final ImageEraser eraser;

	BackClickListener(ImageEraser eraser, ImageEraser eraser2) {
		this.outer = eraser;
		
		this.eraser = eraser2;
	}
	@Override
	public void onClick(View arg0) {
		
		
		outer.onBackPressed();
	}

}
