/*
 * Pinch zoom for the overlay: host.scale is multiplied by each factor and clamped to 0.1 to 3.
 * Then seekValue is set, and a SeekProgressRunnable is posted so the seek bar shows the new scale.
 */
package free.makeup.youcam;

import android.view.ScaleGestureDetector;

class ScaleGestureListener
    extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    ScaleGestureListener(Imageselection imageselection, Imageselection host)
    {
        hostCopy = imageselection;
        this.host = host;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scalegesturedetector)
    {
        host.scale = host.scale * scalegesturedetector.getScaleFactor();
        host.scale = Math.max(0.1F, Math.min(host.scale, 3F));
        // For example scale 1.25 gives 125000, and ScaleSeekBarListener divides by 100000 to get
        // 1.25 back.
        host.seekValue = (int)(host.scale * 100000F);
        host.seekBar.post(new SeekProgressRunnable(this, this));
        System.out.println("**********************************************************" + host.scale + "seek value" + host.seekValue);
        return true;
    }


}
