/*
 * Maps seek-bar progress to overlay scale as progress divided by 100000 and rebuilds the matrix in
 * the same order as RotateSeekBarListener. Any value at or below 0.1 is ignored, so scale and the
 * matrix stay as they were.
 */
package free.makeup.youcam;

import android.widget.SeekBar;

class ScaleSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    ScaleSeekBarListener(Imageselection imageselection, Imageselection host)
    {
        hostCopy = imageselection;
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        System.out.println("progress:-2 " + progress);
        // For example 150000 gives 1.5, while 10000 gives exactly 0.1 and fails the check below.
        float newScale = progress / 100000F;
        System.out.println("progress:-3 " + newScale);
        if (newScale > 0.1F)
        {
            host.scale = newScale;
            // cx and cy are worked out from the new scale, before the minScale branch can change
            // it.
            float cx = (host.fitWidth * host.scale) / 2.0F;
            float cy = (host.fitHeight * host.scale) / 2.0F;
            host.matrix.reset();
            host.matrix.postScale(host.scale, host.scale);
            // At or below minScale, scale becomes 0.2 and a second postScale is applied. For
            // example, 0.15 gives a matrix scale of 0.15 * 0.2 = 0.03, while the rotation and
            // translate use the earlier halves.
            if (host.scale <= host.minScale)
            {
                // host.scale stays 0.2 after this, so the next rebuild by RotateSeekBarListener
                // uses 0.2 too.
                host.scale = 0.2F;
                host.matrix.postScale(host.scale, host.scale);
            }
            host.matrix.postRotate(host.rotationDegrees, cx, cy);
            host.matrix.postTranslate(host.translateX - cx, host.translateY - cy);
            host.imageView.setImageMatrix(host.matrix);
            host.imageView.setAlpha(host.alpha);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
