/*
 * Handles a click on the effect action. If an interstitial is loaded, it shows the ad and leaves
 * the rest of the action to EffectAdCallback. Otherwise it sets selectedTab to 3, turns the label
 * red, shows the progress view and posts EffectDelayRunnable to run one second later.
 */
package free.makeup.youcam;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

class EffectClickListener
    implements android.view.View.OnClickListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    EffectClickListener(Imageselection imageselection, Imageselection host)
    {
        hostCopy = imageselection;
        this.host = host;
    }

    @Override
    public void onClick(View view)
    {
        // A new ad listener is set on every click, so only the latest EffectAdCallback runs when
        // the ad closes.
        if (hostCopy.interstitialAd.isLoaded())
        {
            hostCopy.interstitialAd.setAdListener(new EffectAdCallback(this));
            hostCopy.interstitialAd.show();
        } else
        {
            host.selectedTab = 3;
            // EffectDelayRunnable sets it back to black.
            host.effectLabel.setTextColor(Color.RED);
            // The Handler is made on the click's thread, so the delayed save runs on that thread
            // after the label and progress view have had a second to draw.
            host.progressView.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new EffectDelayRunnable(this), 1000L);
        }
    }


}
