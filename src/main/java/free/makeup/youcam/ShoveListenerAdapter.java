package free.makeup.youcam;

/**
 * Default listener that accepts the start, keeps the baseline on each shove and ignores the end.
 */
public class ShoveListenerAdapter implements ShoveListener {

    @Override
    public boolean onShove(ShoveGestureDetector shoveGestureDetector) {
        // False keeps the baseline, so getYDelta keeps growing from the start of the gesture.
        return false;
    }

    @Override
    public boolean onShoveBegin(ShoveGestureDetector shoveGestureDetector) {
        return true;
    }

    @Override
    public void onShoveEnd(ShoveGestureDetector shoveGestureDetector) {

    }
}
