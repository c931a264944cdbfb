/*
 * Runs after the album grid's interstitial closes on system back: it requests a replacement ad,
 * opens ChooseOption and finishes MyWorkActivity.
 */
package free.makeup.youcam.Album;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import free.makeup.youcam.ChooseOption;

class ExitToChooseAdListener extends AdListener
{
    final MyWorkActivity owner;

    ExitToChooseAdListener(MyWorkActivity activity)
    {
        owner = activity;
    }

    public void onAdClosed()
    {
        super.onAdClosed();
        owner.loadInterstitialAd();
        owner.startActivity(new Intent(owner.getApplicationContext(), ChooseOption.class));
        owner.finish();
    }
}
