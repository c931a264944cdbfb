/*
 * Handles the crop screen's next button. If an interstitial is loaded, it shows the ad and leaves
 * the hand-off to CropAdListener.onAdClosed. Otherwise it saves the cropped image at once, passes
 * its URI to Imageselection and finishes ChooseOption.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CropNextClickListener implements View.OnClickListener {
    final ChooseOption outer;
    final ChooseOption activity;

    CropNextClickListener(ChooseOption chooseOption, ChooseOption chooseOption2) {
        this.outer = chooseOption;
        this.activity = chooseOption2;
    }

    @Override
    public void onClick(View view) {
        if (this.outer.interstitialAd.isLoaded()) {
            // The listener must be set before show() so that closing the ad carries on the flow;
            // the return keeps the image from being saved here and then again when the ad closes.
            this.outer.interstitialAd.setAdListener(new CropAdListener(this));
            this.outer.interstitialAd.show();
            return;
        }


		Uri uri = this.activity.saveBitmap(this.activity.cropView.getCroppedImage());
        Intent intent = new Intent(this.activity, Imageselection.class);
        intent.putExtra("image_Uri", uri.toString());
        this.activity.startActivity(intent);
        this.activity.finish();
        this.activity.cropContainer.setVisibility(View.INVISIBLE);

    }
}
