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
        // The factor compounds onto the current zoom (the matrix only scales, so mapRadius gives
        // it), which stays within 0.1 to 3 as the overlay's pinch does.
        float zoom = Math.max(0.1F, Math.min(host.zoomMatrix.mapRadius(1F) * scalegesturedetector.getScaleFactor(), 3F));
        host.zoomMatrix.setScale(zoom, zoom);
        host.baseImageView.setImageMatrix(host.zoomMatrix);
        System.out.println("sf" + zoom);
        return true;
    }
}
