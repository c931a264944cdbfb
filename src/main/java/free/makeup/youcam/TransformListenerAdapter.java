/*
 * Default TransformListener, so subclasses override only what they need: begin accepts the
 * gesture, onTransform returns false, and end does nothing.
 */
package free.makeup.youcam;

public class TransformListenerAdapter
    implements TransformListener
{

    public TransformListenerAdapter()
    {
    }

    @Override
    public boolean onTransform(MoveGestureDetector moveGestureDetector)
    {
        // Subclasses that consume moves, such as DragGestureListener, override this and return
        // true.
        return false;
    }

    @Override
    public boolean onTransformBegin(MoveGestureDetector moveGestureDetector)
    {
        return true;
    }

    @Override
    public void onTransformEnd(MoveGestureDetector moveGestureDetector)
    {
    }
}
