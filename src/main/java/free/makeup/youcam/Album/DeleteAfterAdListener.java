/*
 * Performs the delete that the viewer put off until its interstitial closed, then brings
 * MyWorkActivity back to the top with a fresh ad requested.
 */
package free.makeup.youcam.Album;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class DeleteAfterAdListener extends AdListener
{
    final FullScreenImageActivity owner;

    DeleteAfterAdListener(FullScreenImageActivity activity)
    {
        owner = activity;
    }

    public void onAdClosed()
    {
        super.onAdClosed();
        owner.loadInterstitialAd();
        // Removes both the file and its entry in ImageScanner.imagePaths for the pager's current
        // item.
        owner.deleteCurrentImage();
        Intent intent = new Intent(owner, free.makeup.youcam.Album.MyWorkActivity.class);
        // This activity is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
    }
}
