/*
 * Receives a broadcast whose extras carry an "adLoaded" flag, reads that flag and logs a line each
 * time; it keeps a reference to the Imageselection it was built for.
 */
package free.makeup.youcam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdLoadedReceiver extends BroadcastReceiver {
	final Imageselection outer;

	final Imageselection imageSelection;

	AdLoadedReceiver(Imageselection imageselection) {
		outer =imageselection;
		 imageSelection = outer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// The intent must carry extras, because getExtras() is read with no null check.
		boolean isLoaded = intent.getExtras().getBoolean("adLoaded");

		System.out.println("Ad loaded  !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

	}

}
