package free.makeup.youcam;

/**
 * Callbacks for two finger movement. A true from onTransform sets a new base for the next delta.
 */
public abstract interface TransformListener
{

    public abstract boolean onTransform(TwoFingerGestureDetector twofingergesturedetector);

    public abstract boolean onTransformBegin(TwoFingerGestureDetector twofingergesturedetector);

    public abstract void onTransformEnd(TwoFingerGestureDetector twofingergesturedetector);
}
