/*
 * Zooms EraserView's matrix toward targetScale around pivotX and pivotY. Each step covers part of
 * the remaining ratio and posts view.scaleTask again after 15 ms. When a step would overshoot, or
 * the ratio is within 5 percent of 1, it applies the exact remaining factor, clears animating and
 * calls onScaleFinished.
 */
package free.makeup.youcam;

class ImageScaleUpdater implements Runnable
{
	final EraserView outer;
	final EraserView view;

	ImageScaleUpdater(EraserView outer, EraserView view)
    {
        this.outer = outer;
        this.view = view;
    }

	 // Steps the current scale towards the target scale and finishes once it is close enough.
	 @Override
	 public void run()
	    {
	        float ratio = view.targetScale / view.currentScale;
	        // A ratio of 1.0 means the scale is done; for example, current 2.0 and target 2.05
	        // give a ratio of 1.025, within 0.05, so the outer else snaps.
	        if (Math.abs(ratio - 1.0F) > 0.05D) {
	            view.animating = true;
	            if (view.targetScale > view.currentScale) {
	                // Zooming in covers 20 percent of the excess ratio: current 1 and target 3
	                // give ratio 3 and step 1.4, so current becomes 1.4.
	                view.scaleStep = (ratio - 1.0F) * 0.2F + 1.0F;
	                view.currentScale = view.currentScale * view.scaleStep;
	                // A step that overshoots is undone and scaleStep is set to 1, which sends the
	                // code to the snap branch below.
	                if (view.currentScale > view.targetScale) {
	                    view.currentScale = view.currentScale / view.scaleStep;
	                    view.scaleStep = 1.0F;
	                }
	            } else {
	                // Zooming out covers half of the shortfall: current 3 and target 1 give ratio
	                // 0.333 and step about 0.667, so current becomes about 2.0.
	                view.scaleStep = 1.0F - (1.0F - ratio) * 0.5F;
	                view.currentScale = view.currentScale * view.scaleStep;
	                if (view.currentScale < view.targetScale) {
	                    view.currentScale = view.currentScale / view.scaleStep;
	                    view.scaleStep = 1.0F;
	                }
	            }
	            if (view.scaleStep != 1.0F) {
	                view.matrix.postScale(view.scaleStep, view.scaleStep, view.pivotX, view.pivotY);
	                view.handler.postDelayed(view.scaleTask, 15L);
	                view.invalidate();
	            } else {
	                view.animating = false;
	                view.scaleStep = 1.0F;
	                // currentScale still matches the scale last applied to the matrix, so scaling
	                // by target over current lands exactly on targetScale.
	                view.matrix.postScale(view.targetScale / view.currentScale, view.targetScale / view.currentScale, view.pivotX, view.pivotY);
	                view.currentScale = view.targetScale;
	                view.handler.removeCallbacks(view.scaleTask);
	                view.invalidate();
	                view.onScaleFinished();
	            }
	        } else {
	            view.animating = false;
	            view.scaleStep = 1.0F;
	            view.matrix.postScale(view.targetScale / view.currentScale, view.targetScale / view.currentScale, view.pivotX, view.pivotY);
	            view.currentScale = view.targetScale;
	            view.handler.removeCallbacks(view.scaleTask);
	            view.invalidate();
	            view.onScaleFinished();
	        }
	        System.out.println("Entered mUpdateImageScale");
	    }

}
