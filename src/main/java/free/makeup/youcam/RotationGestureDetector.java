package free.makeup.youcam;

import android.content.Context;
import android.view.MotionEvent;

public class RotationGestureDetector extends TwoFingerGestureDetector2
{

    private boolean inProgress;
    private final RotationListener listener;

    public RotationGestureDetector(Context context, RotationListener rotationlistener)
    {
        super(context);
        listener = rotationlistener;
    }

    @Override
    protected void recycleEvents()
    {
        super.recycleEvents();
        inProgress = false;
    }

    @Override
    protected void handleActionStart(int i, MotionEvent motionevent)
    {
        switch (i)
        {
        // MotionEvent action 2 is ACTION_MOVE, 5 is ACTION_POINTER_DOWN, 6 is ACTION_POINTER_UP
        // and 3 is ACTION_CANCEL.
        case 2:
            // During a move, a gesture that was marked sloppy is checked again. It begins once the
            // check passes.
            if (inProgress)
            {
                inProgress = isSloppyGesture(motionevent);
                if (!inProgress)
                {
                    active = listener.onRotateBegin(this);
                }
            }
            break;

        case 5:
            // A second finger landing starts a new gesture from this event.
            recycleEvents();
            downEvent = MotionEvent.obtain(motionevent);
            timeDelta = 0L;
            updateEventState(motionevent);
            inProgress = isSloppyGesture(motionevent);
            if (!inProgress)
            {
                active = listener.onRotateBegin(this);
            }
            break;

        case 6:
            if (!inProgress)
            {
            }
            break;

        default:
            break;
        }
    }

    public float getRotationDelta()
    {
        // Result in degrees, previous angle minus current angle. For example, a finger line going
        // from 30 to 40 degrees gives -10.
        return (float)((Math.atan2(prevFingerDiffY, prevFingerDiffX) - Math.atan2(currFingerDiffY, currFingerDiffX)) * 180.0 / 3.141592653589793);
    }

    @Override
    protected void handleActionInProgress(int i, MotionEvent motionevent)
    {
        switch (i)
        {
        case 2:
            updateEventState(motionevent);
            if (currentPressure / startPressure > 0.67F && listener.onRotate(this))
            {
                downEvent.recycle();
                downEvent = MotionEvent.obtain(motionevent);
            }
            break;

        case 3:
            // onRotateEnd is sent only if the gesture had actually begun, meaning it was not
            // sloppy.
            if (!inProgress)
            {
                listener.onRotateEnd(this);
            }
            recycleEvents();
            break;

        case 6:
            // Takes the final positions before ending, unlike cancel.
            updateEventState(motionevent);
            if (!inProgress)
            {
                listener.onRotateEnd(this);
            }
            recycleEvents();
            break;

        default:
            break;
        }
    }
}
