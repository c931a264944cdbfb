package free.makeup.youcam;

import android.net.Uri;

import com.google.android.gms.ads.AdListener;

class ImageUriLoader extends AdListener
{
    final ReloadClickListener owner;

    ImageUriLoader(ReloadClickListener handler)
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
        String s = owner.eraser.getIntent().getStringExtra("image_Uri");
        owner.eraser.imageUri = Uri.parse(s);
        owner.eraser.loadImage(false);
        owner.eraser.imageView.setImageBitmap(null);
        owner.eraser.resetEditor();
        owner.eraser.setControlsVisible(true);
    }
}
