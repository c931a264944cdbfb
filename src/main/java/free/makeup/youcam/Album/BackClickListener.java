/*
 * Handles the viewer's top back icon: it shows the ready interstitial first, or else goes straight
 * to MyWorkActivity and closes the viewer.
 */
package free.makeup.youcam.Album;

import android.content.Intent;
import android.view.View;

class BackClickListener
        implements View.OnClickListener
{
    final FullScreenImageActivity owner;

    BackClickListener(FullScreenImageActivity activity)
    {
        owner = activity;
    }

    public void onClick(View view)
    {
        // If isLoaded() returns true, BackAdListener carries out the navigation after show().
        if (owner.interstitialAd.isLoaded())
        {
            owner.interstitialAd.setAdListener(new BackAdListener(this));
            owner.interstitialAd.show();
            return;
        }
        // This is the same destination BackAdListener uses, reached at once when no ad is ready.
        owner.startActivity(new Intent(owner, free.makeup.youcam.Album.MyWorkActivity.class));
        owner.finish();
    }
}
