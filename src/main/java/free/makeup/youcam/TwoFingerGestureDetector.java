/*
 * Base class for two-finger detectors such as RotationGestureDetector. For both the baseline
 * downEvent and the latest event, it keeps the vector from finger 0 to finger 1, and it flags
 * gestures that touch a screen edge. Subclasses handle the start and in-progress phases and call
 * updateEventState to refresh both vectors, which getRotationDelta then compares. The edge test
 * uses raw screen coordinates, while the vectors use view coordinates.
 */
package free.makeup.youcam;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGestureDetector extends TouchHandler {
    /**
     * Edge slop from ViewConfiguration, in pixels scaled for the screen; a finger closer than this
     * to any screen edge counts as sloppy.
     */
    private final float edgeSlop;
    private float rightLimit;
    private float bottomLimit;
    /**
     * The prev fields hold the vector from finger 0 to finger 1 in downEvent, and the curr fields
     * hold it in the latest event.
     */
    protected float prevFingerDiffX;
    protected float prevFingerDiffY;
    protected float currFingerDiffX;
    protected float currFingerDiffY;
    private float prevFocusX;
    private float prevFocusY;

    public TwoFingerGestureDetector(final Context context) {
        super(context);
        final ViewConfiguration config = ViewConfiguration.get(context);
        edgeSlop = config.getScaledEdgeSlop();
    }

    protected static float getRawFingerX(final MotionEvent event, final int pointerIndex) {
        if (pointerIndex < event.getPointerCount()) {
            // The gap between pointer 0's raw and local X is the view's screen offset; adding it
            // to pointer i's local X gives its screen X. For example raw 300 and local 100 give an
            // offset of 200, so a local 150 maps to 350.
            final float offsetX = event.getRawX() - event.getX();
            return offsetX + event.getX(pointerIndex);
        } else {
            // An index past the pointer count returns 0, which is inside the left edge zone
            // whenever edgeSlop is above 0.
            return 0.f;
        }
    }

    protected static float getRawFingerY(final MotionEvent event, final int pointerIndex) {
        if (pointerIndex < event.getPointerCount()) {
            final float offsetY = event.getRawY() - event.getY();
            return offsetY + event.getY(pointerIndex);
        } else {
            return 0.f;
        }
    }

    @Override
    protected abstract void handleActionStart(final int action, final MotionEvent event);

    @Override
    protected void updateEventState(final MotionEvent event) {
        super.updateEventState(event);
        final MotionEvent initialEvent = downEvent;

        prevFocusX = -1;
        prevFocusY = -1;

        // Both downEvent and event must carry at least two pointers, because index 1 is read from
        // each.
        final float x0 = initialEvent.getX(0), y0 = initialEvent.getY(0);
        final float x1 = initialEvent.getX(1), y1 = initialEvent.getY(1);
        prevFingerDiffX = x1 - x0;
        prevFingerDiffY = y1 - y0;

        final float nx0 = event.getX(0), ny0 = event.getY(0);
        final float nx1 = event.getX(1), ny1 = event.getY(1);
        currFingerDiffX = nx1 - nx0;
        currFingerDiffY = ny1 - ny0;
    }

    @Override
    protected abstract void handleActionInProgress(final int action, final MotionEvent event);

    protected boolean isSloppyGesture(final MotionEvent event) {
        boolean sloppyGesture = false;

        // The limits are recomputed on every call from the current display size, so a change in
        // screen orientation is taken into account.
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        rightLimit = dm.widthPixels - edgeSlop;
        bottomLimit = dm.heightPixels - edgeSlop;

        final float edgeSlop = this.edgeSlop;
        final float rightSlop = rightLimit;
        final float bottomSlop = bottomLimit;

        // getRawX/getRawY give finger 0's screen position directly, while finger 1 goes through
        // the offset helper.
        final float f0x = event.getRawX(), f0y = event.getRawY();
        final float f1x = getRawFingerX(event, 1), f1y = getRawFingerY(event, 1);

        // For example, with a width of 1080 and edgeSlop 24, rightSlop is 1056, so a finger at x
        // 10 or x 1070 is sloppy.
        final boolean finger0Sloppy = f0x < edgeSlop || f0y < edgeSlop || f0x > rightSlop || f0y > bottomSlop;
        final boolean finger1Sloppy = f1x < edgeSlop || f1y < edgeSlop || f1x > rightSlop || f1y > bottomSlop;

        // The gesture is sloppy as soon as either finger is in the edge zone.
        if (finger0Sloppy && finger1Sloppy) {
            sloppyGesture = true;
        } else if (finger0Sloppy) {
            sloppyGesture = true;
        } else if (finger1Sloppy) {
            sloppyGesture = true;
        }

        return sloppyGesture;
    }
}
