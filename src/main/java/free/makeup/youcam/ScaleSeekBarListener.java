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
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        System.out.println("progress:-2 " + i);
        // Progress 100000 gives a scale of 1.0 and 50000 gives 0.5. Values at or below 0.1 are
        // ignored and leave the matrix unchanged.
        float f = i / 100000F;
        System.out.println("progress:-3 " + f);
        if (f > 0.1F)
        {
            host.scale = f;
            float f1 = (host.fitWidth * host.scale) / 2.0F;
            float f2 = (host.fitHeight * host.scale) / 2.0F;
            host.matrix.reset();
            host.matrix.postScale(host.scale, host.scale);
            // At or below minScale, scale becomes 0.2 and a second postScale is applied. For
            // example, f 0.15 gives a matrix scale of 0.15 * 0.2 = 0.03, while the rotation and
            // translate use the earlier halves.
            if (host.scale <= host.minScale)
            {
                host.scale = 0.2F;
                host.matrix.postScale(host.scale, host.scale);
            }
            host.matrix.postRotate(host.rotationDegrees, f1, f2);
            host.matrix.postTranslate(host.translateX - f1, host.translateY - f2);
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
