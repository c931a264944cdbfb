/*
 * Callbacks that RotationGestureDetector makes: begin for a gesture clear of the edges, rotate on
 * each move, end on lift or cancel.
 */
package free.makeup.youcam;

public abstract interface RotationListener
{

    public abstract boolean onRotate(RotationGestureDetector rotationgesturedetector);

    public abstract boolean onRotateBegin(RotationGestureDetector rotationgesturedetector);

    public abstract void onRotateEnd(RotationGestureDetector rotationgesturedetector);
}
