/*
 * Two-finger detector that reports vertical movement of the fingers' midpoint while the fingers
 * lie roughly side by side. handleActionStart begins a gesture on the second pointer down, or on a
 * later move once a sloppy start becomes valid, and calls onShoveBegin. handleActionInProgress
 * sends onShove on moves and onShoveEnd on pointer up or cancel. The base class holds the state
 * they share (downEvent, active, pressures, finger differences), and recycleEvents resets it
 * between gestures.
 */
package free.makeup.youcam;

import android.content.Context;
import android.view.MotionEvent;

public class ShoveGestureDetector extends TwoFingerGestureDetector {
    private final ShoveListener listener;
    /**
     * True while the finger layout fails isSloppyGesture; no begin or end callback is sent while
     * it holds.
     */
    private boolean sloppy;
    /**
     * Midpoint Y of the two fingers in downEvent, the reference event.
     */
    private float previousMidY;
    /**
     * Midpoint Y of the two fingers in the latest event.
     */
    private float currentMidY;

    public ShoveGestureDetector(final Context context, final ShoveListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void recycleEvents() {
        super.recycleEvents();
        sloppy = false;
        previousMidY = 0;
        currentMidY = 0;
    }

    @Override
    protected void handleActionStart(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                // only a gesture that started sloppy is checked again
                if (!sloppy) {
                    break;
                }
                // Checked again on each move, so a gesture that began badly can still start once
                // the fingers settle.
                sloppy = isSloppyGesture(event);
                if (!sloppy) {
                    active = listener.onShoveBegin(this);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Clears the previous gesture before the new down event becomes the reference.
                recycleEvents();
                downEvent = MotionEvent.obtain(event);
                timeDelta = 0;

                // The state is updated before the sloppiness check so that the check sees this
                // event.
                updateEventState(event);
                sloppy = isSloppyGesture(event);
                if (!sloppy) {
                    active = listener.onShoveBegin(this);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // When not sloppy this falls through to ACTION_UP; in both cases nothing is done
                // here.
                if (sloppy) {
                    break;
                }

            case MotionEvent.ACTION_UP:
                break;

            default:
                break;
        }
    }

    @Override
    protected void updateEventState(final MotionEvent event) {
        super.updateEventState(event);
        final MotionEvent e = downEvent;
        // Both midpoints read pointers 0 and 1, so both events must carry at least two pointers.
        final float midfingerY = e.getY(1) + e.getY(0);
        previousMidY = 0.5f * midfingerY;
        currentMidY = 0.5f * (event.getY(0) + event.getY(1));
    }

    public float getYDelta() {
        // Positive when the fingers moved down the screen since downEvent; for example, a midpoint
        // going from 400 to 430 gives 30.
        return currentMidY - previousMidY;
    }

    @Override
    protected void handleActionInProgress(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                updateEventState(event);
                final float focalManDragFactor = 0.5f;
                // A move counts only while current pressure is above 67 percent of the start
                // pressure and the midpoint has moved more than 0.5 px.
                final float fraction = currentPressure / startPressure;
                if (fraction > 0.67f && Math.abs(getYDelta()) > focalManDragFactor
                        && listener.onShove(this)) {
                    // The reference is reset only when onShove returns true, so the next delta is
                    // measured from this event; otherwise deltas keep adding up from the old
                    // reference.
                    downEvent.recycle();
                    downEvent = MotionEvent.obtain(event);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                updateEventState(event);
                if (!sloppy) {
                    listener.onShoveEnd(this);
                }
                // Each end path resets state, so the next pointer down starts a new gesture.
                recycleEvents();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (!sloppy) {
                    listener.onShoveEnd(this);
                }

                recycleEvents();
                break;

            default:
                break;
        }
    }

    @Override
    protected boolean isSloppyGesture(final MotionEvent event) {
        // The base check runs first, and a sloppy result from it stands.
        if (super.isSloppyGesture(event)) {
            return true;
        }

        // fingers that lie nearly horizontal to each other make a valid gesture
        final double angle = Math.abs(Math.atan2(currFingerDiffY, currFingerDiffX));
        // Accepts only fingers lying within about 0.35 rad of horizontal, level ones included, on
        // either side; vertical pairs count as sloppy.
        if ((0.0 <= angle && angle < 0.35f) || (2.79f < angle && angle <= Math.PI)) {
            return false;
        }

        return true;
    }
}
