package free.makeup.youcam;

import android.net.Uri;
import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final Imageselection outer;

	final Imageselection eraser;

	ReloadClickListener(Imageselection imageselection) {
		outer = imageselection;
		eraser = outer;
	}

	@Override
	public void onClick(View arg0) {
		
		// If an ad is ready, the reload is deferred to ImageUriLoader, which runs once the ad
		// closes.
		if (outer.interstitialAd.isLoaded()) { 

		
			outer.interstitialAd.setAdListener(new ImageUriLoader(this));
			
			
		    outer.interstitialAd.show();

		} else {
			String myUriString = eraser.getIntent().getStringExtra("image_Uri");
			// Throws if the launching intent has no image_Uri extra.
			eraser.imageUri = Uri.parse(myUriString);
			eraser.loadImage(false);

	

			eraser.imageView.setImageBitmap(null);
			eraser.resetEditor();
			eraser.setControlsVisible(true);
		}

	}

}
