/*
 * When the eraser's interstitial closes, requests a replacement ad and finishes the ImageEraser.
 */
package free.makeup.youcam;

import com.google.android.gms.ads.AdListener;

class ExitAfterAdListener extends AdListener
{
    final ImageEraser owner;

    ExitAfterAdListener(ImageEraser eraser)
    {
        owner = eraser;
    }

    public void onAdClosed()
    {
        super.onAdClosed();
        owner.loadInterstitialAd();
        owner.finish();
    }
}
