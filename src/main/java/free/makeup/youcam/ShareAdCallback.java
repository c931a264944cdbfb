/*
 * Ad listener that ShareDelayRunnable sets before it shows an interstitial. When the ad closes, it
 * finishes sharing: it saves the image, starts ShareImage for a result with the image URI, and
 * then hides the progress view and the bottom bar.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class ShareAdCallback extends AdListener
{

    final ShareDelayRunnable owner;

    ShareAdCallback(ShareDelayRunnable sharedelayrunnable)
    {
        owner = sharedelayrunnable;
    }

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        // Loads the next ad before saving, then follows the same save and share steps as
        // ShareDelayRunnable.
        owner.owner.hostCopy.loadInterstitialAd();
        owner.owner.hostCopy.savedImage = owner.owner.host.saveCurrentImage();
        owner.owner.host.showSavedImage(owner.owner.host.savedImage);
        Intent intent = new Intent(owner.owner.host, ShareImage.class);
        intent.putExtra("imageToShare-uri", owner.owner.host.imageUri.toString());
        // It uses request code 5, the same as the non-ad path, so both paths return their result
        // under one code.
        owner.owner.host.startActivityForResult(intent, 5);
        owner.owner.host.progressView.setVisibility(View.INVISIBLE);
        owner.owner.host.bottomBar.setVisibility(View.INVISIBLE);
    }
}
