/*
 * Callbacks that MoveGestureDetector delivers for a drag; DragGestureListener takes them through
 * TransformListenerAdapter.
 */
package free.makeup.youcam;

public abstract interface TransformListener
{

    public abstract boolean onTransform(MoveGestureDetector moveGestureDetector);

    public abstract boolean onTransformBegin(MoveGestureDetector moveGestureDetector);

    public abstract void onTransformEnd(MoveGestureDetector moveGestureDetector);
}
