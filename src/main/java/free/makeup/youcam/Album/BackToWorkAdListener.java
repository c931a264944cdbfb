package free.makeup.youcam.Album;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class BackToWorkAdListener extends AdListener
{
    final FullScreenImageActivity owner;

    BackToWorkAdListener(FullScreenImageActivity paramFullScreenImageActivity)
    {
        owner = paramFullScreenImageActivity;
    }

    public void onAdClosed()
    {
        super.onAdClosed();
        // Starts a fresh interstitial request before leaving, since this instance has just been
        // used.
        owner.loadInterstitialAd();
        Intent localIntent = new Intent(owner.getApplicationContext(), free.makeup.youcam.Album.MyWorkActivity.class);
        owner.startActivity(localIntent);
        owner.finish();
    }
}
