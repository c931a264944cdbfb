/*
 * Runs once the interstitial shown from the crop screen closes. It asks ChooseOption to load the
 * next ad, then does the same hand-off CropNextClickListener does when no ad is loaded: it saves
 * the cropped bitmap, opens Imageselection with the saved URI, and finishes ChooseOption.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class CropAdListener extends AdListener {
    final CropNextClickListener host;

    CropAdListener(CropNextClickListener cropNextClickListener) {
        this.host = cropNextClickListener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.host.outer.loadInterstitialAd();
        Uri uri = this.host.activity.saveBitmap(this.host.activity.cropView.getCroppedImage());
        Intent intent = new Intent(this.host.activity, Imageselection.class);
        // The URI is passed as a string under the "image_Uri" key.
        intent.putExtra("image_Uri", uri.toString());
        this.host.activity.startActivity(intent);
        this.host.activity.finish();
        this.host.activity.cropContainer.setVisibility(View.INVISIBLE);
    }
}
