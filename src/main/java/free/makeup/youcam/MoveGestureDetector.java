/*
 * Tracks multi-finger drags by comparing the average position of all pointers in the current event
 * with that of a stored baseline event. A down event stores the baseline, and the first move asks
 * the listener whether to begin. Later moves recompute the delta and offer it to the listener,
 * whose return value decides whether the baseline moves forward to the current event. Up or cancel
 * ends the gesture and releases the stored events.
 */
package free.makeup.youcam;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector extends TouchHandler
{
	private static final PointF IDENTITY_DELTA = new PointF();
	private PointF currentCentroid;
	private PointF previousCentroid;
	private PointF moveDelta = new PointF();
	private PointF accumulatedDelta = new PointF();
	private final TransformListener listener;

	public MoveGestureDetector(Context context,
			TransformListener listener) {
		super(context);
		this.listener = listener;
	}

	/**
	 * Averages every pointer's position. For example, pointers at (100,200) and (300,200) give
	 * (200,200).
	 */
	private PointF centroidOf(MotionEvent event) {
		int count = event.getPointerCount();
		float sumX = 0.0F;
		float sumY = 0.0F;
		for (int j = 0;; ++j) {
			if (j >= count)
				return new PointF((sumX / count), (sumY / count));
			sumX += event.getX(j);
			sumY += event.getY(j);
		}
	}

	@Override
	protected void handleActionStart(int action,
			MotionEvent event) {
		switch (action) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			recycleEvents();
			this.downEvent = MotionEvent.obtain(event);
			this.timeDelta = 0L;
			updateEventState(event);
			break;
		case MotionEvent.ACTION_MOVE:
			this.active = listener.onTransformBegin(this);
			break;
		}
	}

	@Override
	protected void handleActionInProgress(int action,
			MotionEvent event) {
		switch (action) {
		default:
			break;
		case MotionEvent.ACTION_MOVE:
			updateEventState(event);
			// The delta reaches the listener only while the ratio of current to start pressure
			// stays above 0.67. When the listener accepts it, the baseline becomes this event, so
			// the next delta is measured from here and not from the first down.
			if ((currentPressure / startPressure) > 0.67F)
				if (this.listener.onTransform(this)) {
					this.downEvent.recycle();
					this.downEvent = MotionEvent.obtain(event);
				}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.listener.onTransformEnd(this);
			recycleEvents();
			break;
		}
	}

	@Override
	protected void updateEventState(MotionEvent event) {
		super.updateEventState(event);
		MotionEvent down = this.downEvent;
		this.currentCentroid = centroidOf(event);
		this.previousCentroid = centroidOf(down);
		// a change in the number of pointers counts as no movement
		if (down.getPointerCount() != event
				.getPointerCount()) {
			this.moveDelta = IDENTITY_DELTA;
		} else {
			// For example, a baseline centroid of (100,200) and a current one of (130,220) give a
			// delta of (30,20).
			this.moveDelta = new PointF(this.currentCentroid.x
					- this.previousCentroid.x, this.currentCentroid.y
					- this.previousCentroid.y);
		}
		this.accumulatedDelta.x += this.moveDelta.x;
		this.accumulatedDelta.y += this.moveDelta.y;
	}

	public PointF getMoveDelta() {
		return this.moveDelta;
	}
}
