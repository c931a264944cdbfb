package free.makeup.youcam;

import android.net.Uri;

import com.google.android.gms.ads.AdListener;

/**
 * Handles the close of an interstitial ad for the ReloadClickListener held in owner.
 */
class ReloadAdListener extends AdListener
{
    final ReloadClickListener owner;

    ReloadAdListener(ReloadClickListener handler)
    {
        super();
        owner = handler;
    }

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        owner.outer.loadInterstitialAd();
        // Reloads the photo from the launching intent, clears the overlay and resets the editor,
        // as ReloadClickListener does when no ad is shown.
        String s = owner.host.getIntent().getStringExtra("image_Uri");
        // The launching intent must carry image_Uri, because Uri.parse rejects null.
        owner.host.imageUri = Uri.parse(s);
        owner.host.loadImage(false);
        owner.host.imageView.setImageBitmap(null);
        owner.host.resetEditor();
        owner.host.setControlsVisible(true);
    }
}
