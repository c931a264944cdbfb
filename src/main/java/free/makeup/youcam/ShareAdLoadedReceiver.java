/*
 * Broadcast receiver tied to ShareImage: it reads the "adLoaded" boolean extra from the incoming
 * intent and prints a message to standard output.
 */
package free.makeup.youcam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShareAdLoadedReceiver extends BroadcastReceiver {
	final ShareImage outer;
	final ShareImage activity;

	ShareAdLoadedReceiver(ShareImage shareimage1, ShareImage shareimage) {
		this.outer = shareimage1;
		this.activity = shareimage;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// getExtras() returns null when the intent has no extras, so this line expects them to be
		// present.
		intent.getExtras().getBoolean("adLoaded");
		System.out.println("Ad loaded ***********************");
	}
}
