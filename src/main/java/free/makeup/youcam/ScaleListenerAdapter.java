package free.makeup.youcam;

/**
 * Listener that declines to start a rotation and accepts every rotate update, so subclasses
 * override only what they need.
 */
public class ScaleListenerAdapter implements RotationListener {

    @Override
    public boolean onRotateBegin(RotationGestureDetector rotationGestureDetector) {
        return false;
    }

    @Override
    public boolean onRotate(RotationGestureDetector rotationGestureDetector) {
        return true;
    }

    @Override
    public void onRotateEnd(RotationGestureDetector rotationGestureDetector) {

    }
}
