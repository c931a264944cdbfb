/*
 * Ad listener that EffectClickListener sets before it shows an interstitial; when the user closes
 * the ad, it continues the effect action.
 */
package free.makeup.youcam;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class EffectAdCallback extends AdListener
{

    final EffectClickListener owner;

    EffectAdCallback(EffectClickListener effectclicklistener)
    {
        super();
        owner = effectclicklistener;
    }

    @Override
    public void onAdClosed()
    {
        // Runs only after the ad closes, so the one second wait and the Effect_Activity launch
        // both start from that point.
        super.onAdClosed();
        // Loads the next ad and then repeats the non-ad path of EffectClickListener.
        owner.hostCopy.loadInterstitialAd();
        owner.hostCopy.selectedTab = 3;
        owner.hostCopy.effectLabel.setTextColor(Color.RED);
        owner.hostCopy.progressView.setVisibility(View.VISIBLE);
        (new Handler()).postDelayed(new EffectDelayRunnable(owner), 1000L);
    }
}
