/*
 * Base class for gesture handling. onTouchEvent masks the action, which drops the pointer-index
 * bits, and sends it to handleActionStart while no gesture is active and to handleActionInProgress
 * once a subclass has set active. updateEventState keeps a copy of the latest event and measures
 * elapsed time and pressure against downEvent. recycleEvents releases both stored events and ends
 * the gesture.
 */
package free.makeup.youcam;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TouchHandler {

    protected final Context context;

    protected boolean active;
    protected MotionEvent downEvent;
    protected MotionEvent previousEvent;
    protected long timeDelta;
    protected float startPressure;
    protected float currentPressure;

    public TouchHandler(Context context) {
        this.context = context;
    }

    protected void recycleEvents() {
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        active = false;
    }

    protected abstract void handleActionStart(int action, MotionEvent event);

    /**
     * downEvent must be set before this method is called, because its time and pressure are read
     * without a null check.
     */
    protected void updateEventState(MotionEvent event) {
        final MotionEvent down = downEvent;

        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        // The event is copied with obtain, because the framework reuses the MotionEvent it passes
        // in.
        previousEvent = MotionEvent.obtain(event);
        timeDelta = event.getEventTime() - down.getEventTime();
        currentPressure = event.getPressure(event.getActionIndex());
        startPressure = down.getPressure(down.getActionIndex());
    }

    protected abstract void handleActionInProgress(int action, MotionEvent event);

    public boolean onTouchEvent(MotionEvent event) {
        // The method always returns true, so the view keeps receiving the rest of the gesture
        // after ACTION_DOWN.
        boolean handled = true;
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (active) {
            handleActionInProgress(action, event);
        } else {
            handleActionStart(action, event);
        }
        return handled;
    }
}
