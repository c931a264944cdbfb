/*
 * Forwards a tap to ShareImage.ShareImage with the same view; outer and activity hold the objects
 * passed to the constructor.
 */
package free.makeup.youcam;

import android.view.View;

class ShareImageClickListener implements View.OnClickListener {
	final ShareImage outer;
	final ShareImage activity;

	ShareImageClickListener(ShareImage shareimage, ShareImage shareimage1) {
		this.outer = shareimage;
		this.activity = shareimage1;
	}

	@Override
	public void onClick(View view) {
		this.activity.ShareImage(view);
	}
}
