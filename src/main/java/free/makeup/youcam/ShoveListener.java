package free.makeup.youcam;

/**
 * Callbacks for ShoveGestureDetector; onShove returns true to move the detector's baseline
 * forward.
 */
public interface ShoveListener {
    boolean onShove(ShoveGestureDetector shoveGestureDetector);

    /**
     * The result becomes the detector's active flag.
     */
    boolean onShoveBegin(ShoveGestureDetector shoveGestureDetector);

    /**
     * Called only for gestures that were not sloppy.
     */
    void onShoveEnd(ShoveGestureDetector shoveGestureDetector);
}
