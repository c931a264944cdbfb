/*
 * Once the grid's home-icon interstitial is dismissed, requests a new ad, opens ChooseOption and
 * finishes MyWorkActivity, just as MyWorkBackAdListener does.
 */
package free.makeup.youcam.Album;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import free.makeup.youcam.ChooseOption;

class MyWorkHomeAdListener extends AdListener
{
    final MyWorkHomeClickListener owner;

    MyWorkHomeAdListener(MyWorkHomeClickListener listener)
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
