package free.makeup.youcam;

import android.net.Uri;

import com.google.android.gms.ads.a_2;

class ImageUriLoader extends a_2
{
    final ImageReloadHandler owner;

    ImageUriLoader(ImageReloadHandler handler)
    {
        super();
        owner = handler;
    }

    @Override
    public void a()
    {
        super.a();
        owner.outer.dismissAd();
        // Clears the old bitmap and disables the controls before loadImage runs, so the previous
        // image cannot be edited during the reload.
        String s = owner.eraser.getIntent().getStringExtra("image_Uri");
        owner.eraser.sourceUri = Uri.parse(s);
        owner.eraser.setControlsEnabled(false);
        owner.eraser.imageView.setImageBitmap(null);
        owner.eraser.loadImage();
        owner.eraser.setBusy(true);
    }
}
