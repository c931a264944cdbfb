/*
 * Runs one second after a share click. If an interstitial is loaded, it shows the ad and leaves
 * the share to ShareAdCallback. Otherwise it saves the current image straight away, starts
 * ShareImage for a result, and hides the progress view and the bottom bar.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.view.View;

class ShareDelayRunnable
    implements Runnable
{

    final ShareClickListener owner;

    ShareDelayRunnable(ShareClickListener shareclicklistener)
    {
        owner = shareclicklistener;
    }

    @Override
    public void run()
    {
        // The ad check happens here, after the delay, so an ad that finishes loading during that
        // second is still shown.
        if (owner.hostCopy.interstitialAd.isLoaded())
        {
            owner.hostCopy.interstitialAd.setAdListener(new ShareAdCallback(this));
            owner.hostCopy.interstitialAd.show();
        } else
        {
            owner.hostCopy.savedImage = owner.host.saveCurrentImage();
            owner.host.showSavedImage(owner.host.savedImage);
            Intent intent = new Intent(owner.host, ShareImage.class);
            intent.putExtra("imageToShare-uri", owner.host.imageUri.toString());
            owner.host.startActivityForResult(intent, 5);
            owner.host.progressView.setVisibility(View.INVISIBLE);
            owner.host.bottomBar.setVisibility(View.INVISIBLE);
        }
    }

}
