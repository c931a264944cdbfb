/*
 * Turns a double tap on EraserView into an animated zoom: it stores the tap point as the pivot,
 * picks a target scale, and posts the view's scaleTask on its handler to animate toward it.
 */
package free.makeup.youcam;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapZoomListener extends GestureDetector.SimpleOnGestureListener
{

	final EraserView outer;
	final EraserView view;

	 DoubleTapZoomListener(EraserView outer, EraserView view)
	    {
	        this.outer = outer;
	        this.view = view;
	    }

	 @Override
	 public boolean onDown(MotionEvent motionevent)
	  {
	    return false;
	  }

	 @Override
	    public boolean onDoubleTap(MotionEvent e) {
	    	// While an animation is running the tap is consumed but ignored, so zooms never
	    	// overlap.
	    	if (view.animating) {
	            return true;
	        }
	        view.scaleStep = 1.0F;
	        view.animating = true;
	        view.pivotX = e.getX();
	        view.pivotY = e.getY();
	        // Toggles between the two limits. Unless the scale is already within 0.1 of maxScale
	        // it zooms in to maxScale, otherwise it zooms out to minScale; for example, current
	        // 1.0 with max 3.0 gives a target of 3.0.
	        if (Math.abs(view.currentScale - view.maxScale) > 0.1D) {
	            view.targetScale = view.maxScale;
	        } else {
	            view.targetScale = view.minScale;
	        }
	        // For example, a target of 3.0 from a current scale of 1.0 gives a ratio of 3.0.
	        view.scaleRatio = view.targetScale / view.currentScale;
	        // Removing first keeps only one scaleTask pending on the handler.
	        view.handler.removeCallbacks(view.scaleTask);
	        view.handler.post(view.scaleTask);

	        System.out.println("Entered MyGestureDetector");
	        return true;
	    }

	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	    		float velocityY) {
	      return super.onFling(e1, e2, velocityX, velocityY);
	    }

}
