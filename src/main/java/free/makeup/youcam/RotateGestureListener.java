/*
 * Turns a two-finger twist into rotation by subtracting each getRotationDelta from
 * host.rotationDegrees; for example a delta of -90 raises rotationDegrees by 90.
 */
package free.makeup.youcam;

class RotateGestureListener extends RotationListenerAdapter
{

    final Imageselection hostCopy;
    final Imageselection host;

    RotateGestureListener(Imageselection imageselection, Imageselection host)
    {
        hostCopy = imageselection;
        this.host = host;
    }

    @Override
    public boolean onRotate(RotationGestureDetector rotationgesturedetector)
    {
        host.rotationDegrees = host.rotationDegrees - rotationgesturedetector.getRotationDelta();
        return true;
    }
}
