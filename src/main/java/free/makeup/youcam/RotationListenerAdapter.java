package free.makeup.youcam;

/**
 * Listener that accepts the start of a rotation and every rotate update, so subclasses
 * override only what they need.
 */
public class RotationListenerAdapter implements RotationListener {

    @Override
    public boolean onRotateBegin(RotationGestureDetector rotationGestureDetector) {
        return true;
    }

    @Override
    public boolean onRotate(RotationGestureDetector rotationGestureDetector) {
        return true;
    }

    /**
     * Does nothing by default. Subclasses override it to react when a rotation ends.
     */
    @Override
    public void onRotateEnd(RotationGestureDetector rotationGestureDetector) {

    }
}
