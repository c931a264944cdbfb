package free.makeup.youcam;

import android.net.Uri;
import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final Imageselection outer;

	final Imageselection host;

	ReloadClickListener(Imageselection imageselection) {
		outer = imageselection;
		host = outer;
	}

	@Override
	public void onClick(View arg0) {
		
		// If an ad is ready, the reload is deferred to ReloadAdListener, which runs once the ad
		// closes.
		if (outer.interstitialAd.isLoaded()) { 

		
			outer.interstitialAd.setAdListener(new ReloadAdListener(this));
			
			
		    outer.interstitialAd.show();

		} else {
			String myUriString = host.getIntent().getStringExtra("image_Uri");
			// Throws if the launching intent has no image_Uri extra.
			host.imageUri = Uri.parse(myUriString);
			host.loadImage(false);

	

			host.imageView.setImageBitmap(null);
			host.resetEditor();
			host.setControlsVisible(true);
		}

	}

}
