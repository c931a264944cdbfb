/*
 * Detects a two-finger twist and reports it to a RotationListener. A second finger going down sets
 * the baseline event, and onRotateBegin fires only when neither finger is in the screen edge zone.
 * A gesture that starts in that zone is checked again on each move and begins once both fingers
 * leave it. Moves call onRotate, and lifting a finger or a cancel calls onRotateEnd.
 */
package free.makeup.youcam;

import android.content.Context;
import android.view.MotionEvent;

public class RotationGestureDetector extends TwoFingerGestureDetector
{

    /**
     * True while a finger of the current gesture is in the edge zone; recycleEvents clears it.
     */
    private boolean sloppy;
    private final RotationListener listener;

    public RotationGestureDetector(Context context, RotationListener listener)
    {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void recycleEvents()
    {
        super.recycleEvents();
        sloppy = false;
    }

    @Override
    protected void handleActionStart(int action, MotionEvent event)
    {
        switch (action)
        {
        case MotionEvent.ACTION_MOVE:
            if (sloppy)
            {
                // Checked again on each move, so a gesture that started at the edge begins as soon
                // as both fingers move inward.
                sloppy = isSloppyGesture(event);
                if (!sloppy)
                {
                    active = listener.onRotateBegin(this);
                }
            }
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            recycleEvents();
            // A copy is kept because the framework reuses the event, and the copy becomes the
            // baseline that updateEventState compares against.
            downEvent = MotionEvent.obtain(event);
            timeDelta = 0L;
            // The baseline and the current event are the same here, so the first rotation delta is
            // 0.
            updateEventState(event);
            sloppy = isSloppyGesture(event);
            if (!sloppy)
            {
                // The listener's answer is stored in active, which tells the detector whether to
                // track this gesture.
                active = listener.onRotateBegin(this);
            }
            break;

        case MotionEvent.ACTION_POINTER_UP:
            if (!sloppy)
            {
            }
            break;

        default:
            break;
        }
    }

    public float getRotationDelta()
    {
        // The result is the angle of the baseline finger vector minus the angle of the current
        // one, in degrees; for example (100,0) then (0,100) gives 0 - 90 = -90.
        return (float)((Math.atan2(prevFingerDiffY, prevFingerDiffX) - Math.atan2(currFingerDiffY, currFingerDiffX)) * 180.0 / Math.PI);
    }

    @Override
    protected void handleActionInProgress(int action, MotionEvent event)
    {
        switch (action)
        {
        case MotionEvent.ACTION_MOVE:
            updateEventState(event);
            // onRotate runs only while the pressure ratio stays above 0.67. If it returns true,
            // this event becomes the new baseline, so the next delta is measured from here; if it
            // returns false, deltas keep adding up from the older baseline.
            if (currentPressure / startPressure > 0.67F && listener.onRotate(this))
            {
                downEvent.recycle();
                downEvent = MotionEvent.obtain(event);
            }
            break;

        case MotionEvent.ACTION_CANCEL:
            if (!sloppy)
            {
                listener.onRotateEnd(this);
            }
            recycleEvents();
            break;

        case MotionEvent.ACTION_POINTER_UP:
            // The vectors are refreshed from the lifting event before onRotateEnd, so the listener
            // sees the final positions.
            updateEventState(event);
            if (!sloppy)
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
