package free.makeup.youcam;

/**
 * Callbacks for RotateGestureDetector; onRotateBegin returns true to move the detector's baseline
 * forward.
 */
public interface RotateListener {
    boolean onRotateBegin(RotateGestureDetector rotationGestureDetector);

    boolean onRotate(RotateGestureDetector rotationGestureDetector);

    void onRotateEnd(RotateGestureDetector rotationGestureDetector);
}
