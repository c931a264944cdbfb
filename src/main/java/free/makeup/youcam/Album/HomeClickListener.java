/*
 * Sends the full-screen viewer to ChooseOption and closes it; the ad check below decides whether
 * this happens now or once the ad is dismissed.
 */
package free.makeup.youcam.Album;

import android.content.Intent;
import android.view.View;

import free.makeup.youcam.ChooseOption;

class HomeClickListener
        implements View.OnClickListener
{
    final FullScreenImageActivity owner;

    HomeClickListener(FullScreenImageActivity activity)
    {
        owner = activity;
    }

    public void onClick(View view)
    {
        // If isLoaded() returns true, HomeAdListener carries out the navigation after show().
        if (owner.interstitialAd.isLoaded())
        {
            owner.interstitialAd.setAdListener(new HomeAdListener(this));
            owner.interstitialAd.show();
            return;
        }
        // With no ad loaded, navigates immediately without showing anything.
        owner.startActivity(new Intent(owner, ChooseOption.class));
        owner.finish();
    }
}
