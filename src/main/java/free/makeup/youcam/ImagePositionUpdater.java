/*
 * Animates EraserView's matrix toward targetX and targetY. Each run reads the matrix translation
 * and moves 30 percent of the remaining gap, posting itself again every 25 ms until both gaps are
 * under 5 pixels, then snaps exactly onto the target.
 */
package free.makeup.youcam;

class ImagePositionUpdater implements Runnable
{
    final EraserView outer;
    final EraserView view;

    ImagePositionUpdater(EraserView outer, EraserView view)
    {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run()
    {
        // Example: currentX 0 and targetX 100 move by 30, then by 21 (70 times 0.3), and so on
        // until the gap falls under 5.
        if (Math.abs(view.targetX - view.currentX) >= 5F || Math.abs(view.targetY - view.currentY) >= 5F) {
            view.animating = true;
            float[] values = new float[9];
            view.matrix.getValues(values);
            // Matrix values are 3x3 row-major, so index 0 is scale X and indexes 2 and 5 are the X
            // and Y translation.
            view.currentScale = values[0];
            view.currentX = values[2];
            view.currentY = values[5];
            view.matrix.postTranslate((view.targetX - view.currentX) * 0.3F, (view.targetY - view.currentY) * 0.3F);
            view.handler.postDelayed(this, 25L);
        } else {
            view.animating = false;
            view.handler.removeCallbacks(view.translateTask);
            float[] values = new float[9];
            view.matrix.getValues(values);
            view.currentScale = values[0];
            view.currentX = values[2];
            view.currentY = values[5];
            // Moving by the full remaining gap lands the image exactly on the target.
            view.matrix.postTranslate(view.targetX - view.currentX, view.targetY - view.currentY);
        }
        view.invalidate();
        System.out.println("Entered mUpdateImagePositionTask");
    }
}
