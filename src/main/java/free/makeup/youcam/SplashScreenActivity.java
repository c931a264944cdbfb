package free.makeup.youcam;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class SplashScreenActivity extends Activity {

	com.google.android.gms.ads.InterstitialAd interstitialAd;

	boolean isBackPressed = false;
	
	Handler h;
	Runnable r;
	/**
	 * Shows the interstitial only when it reports loaded; otherwise it does nothing.
	 */
	final void showAdIfReady() {
		
		if (interstitialAd.isLoaded()) {
	
			interstitialAd.show();
		
			       
		}

	}


	@Override
	public void onBackPressed() {

		try{
			// Cancels the pending splash runnable so it does not fire after the user leaves.
			h.removeCallbacks(r);	
		}catch (Exception e) {
		}
		

		isBackPressed = true;

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		getWindow().clearFlags(flag);
		setContentView(R.layout.activity_splash_screen);

			h = new Handler();
			r = new SplashAdRunnable(this);

			h.postDelayed(r, 3000);
	
		
	}
}
