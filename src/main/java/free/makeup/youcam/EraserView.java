package free.makeup.youcam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a copy of the image through {@code matrix} and erases it to transparent. What a touch
 * does depends on ImageEraser's static mode flags at that moment (see {@link #getMode()}).
 *
 * Units: the brush size is the brush circle's diameter and the offset is the distance from the
 * finger up to the brush centre, both in view pixels, so the brush looks the same at any zoom.
 * Auto-erase takes the pixels that differ from the tapped pixel by at most the threshold in
 * every channel (alpha, red, green and blue, 0-255 each).
 *
 * History: every committed edit (a stroke or an auto-erased region) is kept in order; undo
 * re-renders the working copy from the original copy with one edit fewer, redo applies the
 * edit again, and a new edit clears the redo list.
 */
public class EraserView extends View {

    // Read and written by DoubleTapZoomListener, ImageScaleUpdater and ImagePositionUpdater.
    final Matrix matrix = new Matrix();
    /**
     * Runs scaleTask and translateTask on the thread that created the view.
     */
    final Handler handler = new Handler();
    boolean animating;
    float currentScale = 1.0F;
    float targetScale = 1.0F;
    float scaleStep = 1.0F;
    float scaleRatio = 1.0F;
    float pivotX;
    float pivotY;
    /**
     * onSizeChanged replaces these with the fit scale and four times the fit scale.
     */
    float minScale = 1.0F;
    float maxScale = 4.0F;
    float currentX;
    float currentY;
    float targetX;
    float targetY;
    final ImageScaleUpdater scaleTask = new ImageScaleUpdater(this, this);
    final ImagePositionUpdater translateTask = new ImagePositionUpdater(this, this);

    /**
     * original is never changed, so undo can rebuild working from it. working is the only bitmap
     * drawn and erased.
     */
    private final Bitmap original;
    private final Bitmap working;
    private final Canvas workingCanvas;
    private final GestureDetector gestureDetector;

    /**
     * Filtering smooths the bitmap when the matrix scales it.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint erasePaint = new Paint();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Defaults match the seek bars' first positions in ImageEraser.
    private int brushSize = 30;
    private int offsetDistance = 150;
    private int threshold = 20;
    private boolean eraseOn = true;

    /**
     * edits is kept in commit order. undone holds the latest undo last, so redo takes from the
     * end.
     */
    private final ArrayList<Edit> edits = new ArrayList<Edit>();
    private final ArrayList<Edit> undone = new ArrayList<Edit>();
    /**
     * The stroke in progress. Its pixels are erased while it is drawn, but it joins edits only
     * when committed.
     */
    private Edit pending;

    // The finger in view pixels, and the last brush centre of the stroke in bitmap pixels.
    private boolean touching;
    private float touchX;
    private float touchY;
    private float lastX;
    private float lastY;

    /** One committed edit: a stroke (path, start point and width in bitmap pixels) or, when pixels is set, an auto-erased region (pixel indices). */
    private static class Edit {
        Path path;
        float startX;
        float startY;
        float width;
        int[] pixels;
    }

    public EraserView(Context context, Bitmap bitmap) {
        super(context);
        // Own copies, since ImageEraser recycles the bitmap it passes in.
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        working = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // All erasing draws on working through this canvas.
        workingCanvas = new Canvas(working);
        gestureDetector = new GestureDetector(context, new DoubleTapZoomListener(this, this));

        // CLEAR makes the covered pixels transparent instead of painting a colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        // Round caps and joins make a lone point and every segment end a full brush circle.
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);

        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setColor(Color.RED);
    }

    /** Fits the image into the view, centred; a double tap zooms up to four times the fit. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the smaller ratio so the whole image shows. A 1080x1500 view and a 2000x1000 image
        // give min(0.54, 1.5) = 0.54.
        minScale = Math.min((float) w / working.getWidth(), (float) h / working.getHeight());
        maxScale = minScale * 4;
        currentScale = minScale;
        targetScale = minScale;
        currentX = (w - working.getWidth() * minScale) / 2;
        // Centres the image on the spare axis. In that example, (1500 - 1000 * 0.54) / 2 = 480.
        currentY = (h - working.getHeight() * minScale) / 2;
        targetX = currentX;
        targetY = currentY;
        // Any zoom or pan is reset on every size change.
        matrix.setScale(minScale, minScale);
        matrix.postTranslate(currentX, currentY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(working, matrix, bitmapPaint);
        if (touching) {
            // The circle sits offsetDistance above the finger, where erasing happens. Its radius
            // is half of brushSize, because brushSize is a diameter.
            canvas.drawCircle(touchX, touchY - offsetDistance, brushSize / 2F, circlePaint);
        }
    }

    /** 1 for zoom, 2 for erase, 3 for auto-erase, from ImageEraser's flags (0 when none is set). */
    public int getMode() {
        // When several flags are set, the order decides: zoom first, then erase, then auto-erase.
        if (ImageEraser.zoomMode) {
            return 1;
        }
        if (ImageEraser.eraseMode) {
            return 2;
        }
        if (ImageEraser.autoEraseMode) {
            return 3;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (getMode()) {
        case 1:
            pan(event);
            break;
        case 2:
            if (eraseOn) {
                erase(event);
            }
            break;
        case 3:
            // Auto-erase runs once per tap, on the first finger down.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                autoErase(event.getX(), event.getY());
            }
            break;
        default:
            break;
        }
        // Returns true in every mode so that the view keeps receiving the rest of the gesture.
        return true;
    }

    private void pan(MotionEvent event) {
        // Every event goes to the detector so that double taps are seen while panning.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            touchX = event.getX();
            touchY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // Dragging pauses while a zoom animates and while two or more fingers are down.
            if (!animating && event.getPointerCount() == 1) {
                matrix.postTranslate(event.getX() - touchX, event.getY() - touchY);
                invalidate();
            }
            // Updated even when the image did not move, so the next move does not jump by the
            // skipped distance.
            touchX = event.getX();
            touchY = event.getY();
            break;
        default:
            break;
        }
    }

    private void erase(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        // The erase point is the brush centre, offset above the finger and mapped into bitmap
        // pixels.
        float[] p = toBitmap(touchX, touchY - offsetDistance);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            pending = new Edit();
            pending.path = new Path();
            pending.path.moveTo(p[0], p[1]);
            pending.startX = p[0];
            pending.startY = p[1];
            // Width in bitmap pixels keeps the on-screen size. A 30 px brush at scale 0.5 is 60
            // bitmap pixels wide.
            pending.width = brushSize / currentScale;
            erasePaint.setStrokeWidth(pending.width);
            // Erases at once, so a tap without movement still leaves a dot.
            workingCanvas.drawPoint(p[0], p[1], erasePaint);
            touching = true;
            break;
        case MotionEvent.ACTION_MOVE:
            // No stroke was started in this mode, so the move is ignored.
            if (pending == null) {
                return;
            }
            pending.path.lineTo(p[0], p[1]);
            erasePaint.setStrokeWidth(pending.width);
            // Only the new segment is drawn. The full path is kept for replay on undo and redo.
            workingCanvas.drawLine(lastX, lastY, p[0], p[1], erasePaint);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            commitPendingEdit();
            touching = false;
            break;
        default:
            // Other actions, such as extra pointers, change nothing and leave lastX and lastY as
            // they are.
            return;
        }
        // Saved after every handled event as the start of the next segment.
        lastX = p[0];
        lastY = p[1];
        invalidate();
    }

    /** Erases the 4-connected region around the tapped pixel whose colours are within the threshold. */
    private void autoErase(float x, float y) {
        float[] p = toBitmap(x, y);
        int w = working.getWidth();
        int h = working.getHeight();
        // Uses floor rather than a cast, so -0.5 falls outside the bitmap instead of landing on
        // pixel 0.
        int sx = (int) Math.floor(p[0]);
        int sy = (int) Math.floor(p[1]);
        if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        working.getPixels(pixels, 0, w, 0, 0, w, h);
        // Every pixel is compared with the tapped colour, not with its neighbour, so the region
        // cannot drift through gradual shades.
        int seed = pixels[sy * w + sx];
        // An already erased pixel has nothing left to erase.
        if (Color.alpha(seed) == 0) {
            return;
        }
        // Breadth-first; a pixel is marked when queued, so the queue ends up holding the region.
        boolean[] seen = new boolean[w * h];
        // Starts at 1024 entries and doubles when full: 2048, 4096 and so on.
        int[] queue = new int[1024];
        int tail = 0;
        // A pixel's index is y * w + x.
        queue[tail++] = sy * w + sx;
        seen[sy * w + sx] = true;
        for (int head = 0; head < tail; head++) {
            int i = queue[head];
            int px = i % w;
            int py = i / w;
            // Neighbours beyond an edge become -1 and are skipped. The px checks stop left and
            // right steps from wrapping into the next row.
            int[] next = {
                    px > 0 ? i - 1 : -1,
                    px < w - 1 ? i + 1 : -1,
                    py > 0 ? i - w : -1,
                    py < h - 1 ? i + w : -1 };
            for (int n : next) {
                if (n >= 0 && !seen[n] && close(pixels[n], seed)) {
                    seen[n] = true;
                    if (tail == queue.length) {
                        queue = Arrays.copyOf(queue, tail * 2);
                    }
                    queue[tail++] = n;
                }
            }
        }
        // Committed at once. Auto-erase never uses pending.
        Edit edit = new Edit();
        // Trimmed to the region's size before it is stored in the history.
        edit.pixels = Arrays.copyOf(queue, tail);
        apply(edit);
        edits.add(edit);
        // A new edit makes the redo list invalid.
        undone.clear();
        invalidate();
    }

    private boolean close(int c, int seed) {
        // Each channel is checked, inclusive. With threshold 20, a channel of 100 accepts 80 to
        // 120.
        return Math.abs(Color.alpha(c) - Color.alpha(seed)) <= threshold
                && Math.abs(Color.red(c) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(c) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(c) - Color.blue(seed)) <= threshold;
    }

    /** Maps a point in view pixels to bitmap pixels through the inverse of matrix. */
    private float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // A fresh inverse on every call, so it follows the current zoom and pan.
        matrix.invert(inverse);
        float[] p = { x, y };
        inverse.mapPoints(p);
        return p;
    }

    private void apply(Edit edit) {
        // A region edit clears its listed pixels. A stroke redraws its start dot and path.
        if (edit.pixels != null) {
            int w = working.getWidth();
            int h = working.getHeight();
            int[] pixels = new int[w * h];
            working.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int i : edit.pixels) {
                pixels[i] = Color.TRANSPARENT;
            }
            working.setPixels(pixels, 0, w, 0, 0, w, h);
        } else {
            // Uses the width stored with the stroke, not the current brush size.
            erasePaint.setStrokeWidth(edit.width);
            workingCanvas.drawPoint(edit.startX, edit.startY, erasePaint);
            workingCanvas.drawPath(edit.path, erasePaint);
        }
    }

    /** Sets X/Y targets so the image is centred on an axis where it is smaller than the view, or its edges reach the view's where it is larger, and eases there. */
    void onScaleFinished() {
        float[] values = new float[9];
        // Entries 2 and 5 of the values are the matrix's X and Y translation.
        matrix.getValues(values);
        currentX = values[2];
        currentY = values[5];
        targetX = target(currentX, working.getWidth() * currentScale, getWidth());
        targetY = target(currentY, working.getHeight() * currentScale, getHeight());
        handler.post(translateTask);
    }

    private static float target(float start, float length, int viewLength) {
        if (length <= viewLength) {
            // If the image is smaller than the view, it is centred. If it is larger, start is
            // clamped to viewLength - length..0. With length 2000 and view 1000, a start of 100
            // gives 0 and -1200 gives -1000.
            return (viewLength - length) / 2;
        }
        return Math.min(0, Math.max(viewLength - length, start));
    }

    public void setBrushSize(int size) {
        brushSize = size;
    }

    public void setOffsetDistanceSize(int distance) {
        offsetDistance = distance;
    }

    public void setThresholdSize(int size) {
        threshold = size;
    }

    /** Turns brush strokes on or off. */
    public void setEraseEnabled(boolean on) {
        eraseOn = on;
    }

    /** Auto-erase works by taps, so brush strokes stay off until the erase tool turns them on again. */
    public void enableAutoErase() {
        eraseOn = false;
    }

    public boolean hasPendingEdit() {
        return pending != null;
    }

    public void commitPendingEdit() {
        // Nothing to commit outside a stroke.
        if (pending == null) {
            return;
        }
        edits.add(pending);
        // A new edit makes the redo list invalid.
        undone.clear();
        pending = null;
    }

    public void undo() {
        if (edits.isEmpty()) {
            return;
        }
        undone.add(edits.remove(edits.size() - 1));
        // Cleared first, so that working matches original exactly, even where original is partly
        // transparent.
        working.eraseColor(Color.TRANSPARENT);
        workingCanvas.drawBitmap(original, 0, 0, null);
        // Replays the remaining edits in order. The cost grows with the length of the history.
        for (Edit edit : edits) {
            apply(edit);
        }
        invalidate();
    }

    public void redo() {
        if (undone.isEmpty()) {
            return;
        }
        Edit edit = undone.remove(undone.size() - 1);
        // Only this edit is applied, since working already holds every earlier one.
        apply(edit);
        edits.add(edit);
        invalidate();
    }

    /** Ends a touch in progress; a stroke being drawn is committed, as its pixels are already erased. */
    public void resetTouch() {
        commitPendingEdit();
        touching = false;
    }

    public void refresh() {
        invalidate();
    }

    /** A copy of the erased image, transparent where erased. */
    public Bitmap getBitmap() {
        // A copy, so later erasing does not change the returned bitmap.
        return working.copy(Bitmap.Config.ARGB_8888, false);
    }
}
