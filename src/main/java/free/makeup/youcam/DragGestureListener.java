/*
 * Moves the overlay: each move delta from MoveGestureDetector is added to host.translateX and
 * host.translateY. The seek-bar listeners translate by these values minus half the scaled size, so
 * they place the image's center.
 */
package free.makeup.youcam;

class DragGestureListener extends TransformListenerAdapter
{

    final Imageselection hostCopy;
    final Imageselection host;

    DragGestureListener(Imageselection imageselection, Imageselection host)
    {
        hostCopy = imageselection;
        this.host = host;
    }

    @Override
    public boolean onTransform(MoveGestureDetector moveGestureDetector)
    {
        android.graphics.PointF delta = moveGestureDetector.getMoveDelta();
        host.translateX = host.translateX + delta.x;
        host.translateY = delta.y + host.translateY;
        // Each bound is checked on its own, so both coordinates stay within 0 and the layout's size.
        if (host.translateX <= 0.0F)
        {
            host.translateX = 0.0F;
        }
        if (host.translateY <= 0.0F)
        {
            host.translateY = 0.0F;
        }
        // For example translateX 950 plus a delta of 80 with layoutWidth 1000 gives 1030, which is
        // capped at 1000.
        if (host.translateX > host.layoutWidth)
        {
            host.translateX = host.layoutWidth;
        }
        if (host.translateY > host.layoutHeight)
        {
            host.translateY = host.layoutHeight;
        }
        return true;
    }


}
