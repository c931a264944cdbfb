/*
 * Finishes the back navigation from the full-screen viewer once its interstitial ad has closed.
 */
package free.makeup.youcam.Album;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class BackAdListener extends AdListener
{
    final BackClickListener owner;

    BackAdListener(BackClickListener listener)
    {
        owner = listener;
    }

    public void onAdClosed()
    {
        super.onAdClosed();
        // owner.owner is the viewer; loadInterstitialAd puts a new ad object in its field for
        // later isLoaded() checks.
        owner.owner.loadInterstitialAd();
        owner.owner.startActivity(new Intent(owner.owner, MyWorkActivity.class));
        owner.owner.finish();
    }
}
