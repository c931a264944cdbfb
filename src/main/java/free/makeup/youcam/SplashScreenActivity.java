/*
 * Shows the splash layout and posts SplashAdRunnable to run after three seconds. Pressing back
 * before then cancels that post, sets isBackPressed and closes the activity. showAdIfReady shows
 * the interstitial only when it has finished loading.
 */
package free.makeup.youcam;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class SplashScreenActivity extends Activity {

	com.google.android.gms.ads.InterstitialAd interstitialAd;

	boolean isBackPressed = false;
	
	Handler handler;
	Runnable splashRunnable;
	final void showAdIfReady() {
		
		// Nothing is assigned to interstitialAd in this class, so it must be set before this
		// method runs.
		if (interstitialAd.isLoaded()) {
	
			interstitialAd.show();
		
			       
		}

	}


	@Override
	public void onBackPressed() {

		try{
			handler.removeCallbacks(splashRunnable);	
		}catch (Exception e) {
		}
		

		isBackPressed = true;

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_splash_screen);

			handler = new Handler();
			splashRunnable = new SplashAdRunnable(this);

			handler.postDelayed(splashRunnable, 3000);
	
		
	}
}
