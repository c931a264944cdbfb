package free.makeup.youcam;

import android.view.ScaleGestureDetector;

public class ZoomGestureListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
   {
    final Imageselection hostCopy;
    final Imageselection host;

    public ZoomGestureListener(Imageselection imageselection, Imageselection host)
    {
        hostCopy = imageselection;
        this.host = host;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scalegesturedetector)
    {
        // The factor is clamped to 0.1 to 0.5 and set as an absolute scale, not accumulated. Any
        // pinch therefore shows at half size or smaller.
        float f = Math.max(0.1F, Math.min(scalegesturedetector.getScaleFactor(), 0.5F));
        host.zoomMatrix.setScale(f, f);
        host.baseImageView.setImageMatrix(host.zoomMatrix);
        System.out.println((new StringBuilder()).append("sf").append(f).toString());
        return true;
    }
}
