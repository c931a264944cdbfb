/*
 * Completes the viewer's system-back path after its interstitial closes: it requests a new ad,
 * returns to MyWorkActivity and finishes the viewer.
 */
package free.makeup.youcam.Album;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class BackToWorkAdListener extends AdListener
{
    final FullScreenImageActivity owner;

    BackToWorkAdListener(FullScreenImageActivity activity)
    {
        owner = activity;
    }

    public void onAdClosed()
    {
        super.onAdClosed();
        owner.loadInterstitialAd();
        Intent intent = new Intent(owner.getApplicationContext(), free.makeup.youcam.Album.MyWorkActivity.class);
        owner.startActivity(intent);
        owner.finish();
    }
}
