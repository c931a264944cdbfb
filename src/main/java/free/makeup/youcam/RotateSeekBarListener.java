package free.makeup.youcam;

import android.widget.SeekBar;

class RotateSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    RotateSeekBarListener(Imageselection imageselection, Imageselection host)
    {
        hostCopy = imageselection;
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Progress 90 gives 0 degrees, progress 0 gives -90.
        host.rotationDegrees = i - 90;
        System.out.println("mRotationDegrees :--------" + host.rotationDegrees);
        // Rotates around the centre of the scaled image. The final translate then puts that centre
        // at translateX, translateY. The order is scale, rotate, translate.
        float f = (host.fitWidth * host.scale) / 2.0F;
        float f1 = (host.fitHeight * host.scale) / 2.0F;
        host.matrix.reset();
        host.matrix.postScale(host.scale, host.scale);
        host.matrix.postRotate(host.rotationDegrees, f, f1);
        host.matrix.postTranslate(host.translateX - f, host.translateY - f1);
        host.imageView.setImageMatrix(host.matrix);
        // Alpha is applied again on every change.
        host.imageView.setAlpha(host.alpha);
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
