/*
 * Maps seek-bar progress to rotation, then rebuilds the overlay matrix: scale, rotate about the
 * scaled image's center, then translate.
 */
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
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // Progress 0 gives -90 degrees, 90 gives 0 and 180 gives 90.
        host.rotationDegrees = progress - 90;
        System.out.println("mRotationDegrees :--------" + host.rotationDegrees);
        float cx = (host.fitWidth * host.scale) / 2.0F;
        float cy = (host.fitHeight * host.scale) / 2.0F;
        // The matrix is reset first, so the post calls below apply in order, starting from
        // identity.
        host.matrix.reset();
        host.matrix.postScale(host.scale, host.scale);
        host.matrix.postRotate(host.rotationDegrees, cx, cy);
        // Moving by translate minus half the scaled size puts the image's center at
        // translateX/translateY; for example fitWidth 400 at scale 0.5 gives cx 100, so translateX
        // 300 puts the left edge at 200.
        host.matrix.postTranslate(host.translateX - cx, host.translateY - cy);
        host.imageView.setImageMatrix(host.matrix);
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
