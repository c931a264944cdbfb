package free.makeup.youcam;

import android.content.Intent;

class EffectDelayRunnable
    implements Runnable
{

    final EffectClickListener owner;

    EffectDelayRunnable(EffectClickListener effectclicklistener)
    {
        owner = effectclicklistener;
    }

    @Override
    public void run()
    {
        // Saves first, because the extra reads imageUri.
        owner.host.savedImage = owner.host.saveCurrentImage();
        owner.host.showSavedImage(owner.host.savedImage);
        Intent intent = new Intent(owner.host, Effect_Activity.class);
        intent.putExtra("imageToShare-uri", owner.host.imageUri.toString());
        owner.host.startActivityForResult(intent, Imageselection.REQUEST_EFFECT);
        owner.host.progressView.setVisibility(4);
        // -16777216 is opaque black, 0xFF000000.
        owner.host.effectLabel.setTextColor(-16777216);
    }
}
