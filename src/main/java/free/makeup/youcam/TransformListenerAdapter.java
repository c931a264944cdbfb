package free.makeup.youcam;

public class TransformListenerAdapter
    implements TransformListener
{

    public TransformListenerAdapter()
    {
    }

    @Override
    public boolean onTransform(TwoFingerGestureDetector twofingergesturedetector)
    {
        // Returns false, so by default the base event is never replaced. onTransformBegin returns
        // true, so the gesture becomes active.
        return false;
    }

    @Override
    public boolean onTransformBegin(TwoFingerGestureDetector twofingergesturedetector)
    {
        return true;
    }

    @Override
    public void onTransformEnd(TwoFingerGestureDetector twofingergesturedetector)
    {
    }
}
