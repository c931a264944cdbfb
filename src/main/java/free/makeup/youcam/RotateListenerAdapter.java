package free.makeup.youcam;

/**
 * Default listener that rejects begin, accepts rotate and ignores end.
 */
public class RotateListenerAdapter implements RotateListener {

    @Override
    public boolean onRotateBegin(RotateGestureDetector rotationGestureDetector) {
        return false;
    }

    @Override
    public boolean onRotate(RotateGestureDetector rotationGestureDetector) {
        return true;
    }

    @Override
    public void onRotateEnd(RotateGestureDetector rotationGestureDetector) {

    }
}
