/*
 * Completes the effect action after the delay: it stores saveCurrentImage's result in
 * host.savedImage, shows it, starts Effect_Activity for a result with the image URI as an extra,
 * and then hides the progress view.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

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
        owner.host.savedImage = owner.host.saveCurrentImage();
        owner.host.showSavedImage(owner.host.savedImage);
        Intent intent = new Intent(owner.host, Effect_Activity.class);
        // imageUri must not be null here, or toString throws before the activity starts.
        intent.putExtra("imageToShare-uri", owner.host.imageUri.toString());
        owner.host.startActivityForResult(intent, Imageselection.REQUEST_EFFECT);
        owner.host.progressView.setVisibility(View.INVISIBLE);
        owner.host.effectLabel.setTextColor(Color.BLACK);
    }
}
