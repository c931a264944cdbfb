/*
 * After the viewer's home-icon interstitial closes, requests a new ad through the viewer, opens
 * ChooseOption and finishes the viewer, which it reaches as owner.owner.
 */
package free.makeup.youcam.Album;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import free.makeup.youcam.ChooseOption;

class HomeAdListener extends AdListener
{
    final HomeClickListener owner;

    HomeAdListener(HomeClickListener listener)
    {
        owner = listener;
    }

    public void onAdClosed()
    {
        super.onAdClosed();
        owner.owner.loadInterstitialAd();
        owner.owner.startActivity(new Intent(owner.owner, ChooseOption.class));
        owner.owner.finish();
    }
}
