/*
 * Robolectric tests drive the photo effect screen and the eraser screen through their real views.
 * A helper writes a solid 100×100 bitmap to a temporary PNG, and the activity is built with that
 * file's URI in an intent extra. The tests then dispatch clicks or synthetic touch events and
 * check pixels, matrix values or result intents. Saved images land in DIR under the shadowed
 * external storage, so setUp points storage at /mnt/sdcard and clean empties DIR before and after
 * each test. Main-looper time moves only when a test idles it, which is how delayed launches and
 * saves are timed.
 */
package free.makeup.youcam;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EffectsEraserTest {
    /**
     * Source colour for every solid test bitmap; it is opaque, so exact getPixel comparisons
     * against it hold after a PNG round trip.
     */
    static final int C = Color.rgb(100, 120, 80);
    /**
     * Folder the app saves into under the storage root set in setUp; tests fill, count and clear
     * it.
     */
    static final File DIR = new File("/mnt/sdcard/PhotoMakeup");
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Must run before any activity is built, so the app's save folder resolves under
        // /mnt/sdcard and matches DIR.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/mnt/sdcard"));
        // ImageEraser's mode flags are static and outlive each activity, so they are reset here;
        // otherwise one test's mode changes would carry into the next.
        ImageEraser.zoomMode = ImageEraser.eraseMode = true;
        ImageEraser.autoEraseMode = false;
        // Clearing before each test as well as after removes a folder or plain file at DIR left by
        // an earlier run, which would change how saves turn out.
        clean();
    }

    @After
    public void clean() {
        // listFiles returns null when DIR is missing or is a plain file, hence the null check in
        // the loop. DIR.delete then removes either the emptied folder or that plain file.
        File[] fs = DIR.listFiles();
        for (int i = 0; fs != null && i < fs.length; i++) fs[i].delete();
        DIR.delete();
    }

    /**
     * Writes b as a lossless PNG into a file the TemporaryFolder rule deletes after the test, and
     * returns a file URI, the form both activities read from their extras.
     */
    Uri png(Bitmap b) throws Exception {
        File f = tmp.newFile();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return Uri.fromFile(f);
    }

    /**
     * 100×100 ARGB bitmap filled with c; coordinates used in the tests, such as (50, 50) and (5,
     * 5), assume this size.
     */
    static Bitmap bmp(int c) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(c);
        return b;
    }

    /**
     * Runs the activity through create, start and resume, with the URI string under the extra key
     * Effect_Activity reads.
     */
    static Effect_Activity effect(Uri u) {
        return Robolectric.buildActivity(Effect_Activity.class,
                new Intent().putExtra("imageToShare-uri", u.toString())).setup().get();
    }

    /**
     * Idling after setup lets work the eraser posts while it is created finish before the test
     * inspects its view or its finishing state.
     */
    static ImageEraser eraser(Intent i) {
        ImageEraser e = Robolectric.buildActivity(ImageEraser.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return e;
    }

    static ImageEraser eraser(Uri u) {
        return eraser(new Intent().putExtra("image_Uri", u.toString()));
    }

    /**
     * The cast assumes the image view holds a BitmapDrawable.
     */
    static Bitmap shown(Effect_Activity a) {
        return ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
    }

    /**
     * The erase_image extra of a result intent holds a URI string; its path is decoded from disk.
     */
    static Bitmap file(Intent i) {
        return BitmapFactory.decodeFile(Uri.parse(i.getStringExtra("erase_image")).getPath());
    }

    /**
     * Advances the paused main looper's clock by ms, running every posted or delayed task that
     * falls due in that time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Uses t as both the down time and the event time. The event is recycled after dispatch
     * because obtain draws it from a pool.
     */
    static void touch(View v, int action, float x, float y, long t) {
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Places the finger dy view pixels below the mapped point p, which is where the offset brush
     * must be held to hit p.
     */
    static void touch(View v, int action, float[] p, float dy) {
        touch(v, action, p[0], p[1] + dy, SystemClock.uptimeMillis());
    }

    /**
     * Sends down, up, down, up 50 ms apart, e.g. at t, t+50, t+100 and t+150, close enough
     * together to count as a double tap. Idling 5 s then lets whatever the gesture posts run to
     * completion.
     */
    static void doubleTap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) touch(v, i % 2 == 0 ? ACTION_DOWN : ACTION_UP, x, y, t + 50 * i);
        idle(5000);
    }

    /**
     * Finds the save control by its visible text anywhere in the window, not by id, and clicks the
     * first match.
     */
    static void clickSave(ImageEraser e) {
        ArrayList<View> save = new ArrayList<>();
        e.getWindow().getDecorView().findViewsWithText(save, "Save", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
    }

    /**
     * Maps bitmap coordinates to view coordinates through the eraser view's current matrix, so a
     * touch lands on the chosen bitmap pixel at any zoom or pan.
     */
    static float[] toView(EraserView v, float x, float y) {
        float[] p = {x, y};
        v.matrix.mapPoints(p);
        return p;
    }

    /**
     * In the returned array, index 0 is the x scale, 2 the x translation and 5 the y translation,
     * as the pan and zoom checks read them.
     */
    static float[] values(EraserView v) {
        float[] m = new float[9];
        v.matrix.getValues(m);
        return m;
    }

    @Test
    public void effectButtonTogglesStrip() throws Exception {
        Effect_Activity a = effect(png(bmp(C)));
        // The strip starts INVISIBLE (not GONE), and each click of the effect button flips it.
        assertEquals(View.INVISIBLE, a.effectsScroll.getVisibility());
        a.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, a.effectsScroll.getVisibility());
        a.findViewById(R.id.effect).performClick();
        assertEquals(View.INVISIBLE, a.effectsScroll.getVisibility());
    }

    @Test
    public void photoLargerThanScreenIsShownFittedInAFittedFrame() throws Exception {
        // 800×600 is too large for the screen, so the test expects it shown fitted to a width of
        // 320, with the root layout and image view sized to the shown bitmap.
        Bitmap big = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        big.eraseColor(C);
        Effect_Activity a = effect(png(big));
        assertEquals(320, shown(a).getWidth());
        assertEquals(shown(a).getWidth(), a.rootLayout.getWidth());
        assertEquals(shown(a).getHeight(), a.rootLayout.getHeight());
        assertEquals(shown(a).getHeight(), a.imageView.getHeight());
    }

    @Test
    public void filtersChangePixelsFromSourceAndOriginalShowsUnfiltered() throws Exception {
        Effect_Activity a = effect(png(bmp(C)));
        // Each row holds a filter button id, then the red, green and blue the centre pixel must
        // have after that click. Every row's colour is checked on its own, so each filter must
        // start from the source and not from the previous filter's output.
        int[][] cases = {{R.id.effect5, 130, 150, 110}, {R.id.effect17, 180, 120, 80},
                {R.id.effect4, 94, 118, 70}, {R.id.effect1, 88, 134, 42}, {R.id.effect16, 159, 171, 127}};
        for (int[] c : cases) {
            a.findViewById(c[0]).performClick();
            assertEquals(Color.rgb(c[1], c[2], c[3]), shown(a).getPixel(50, 50));
        }
        // effect15 keeps the centre at C but darkens the corner, so only those two spots are
        // checked.
        a.findViewById(R.id.effect15).performClick();
        Bitmap v = shown(a);
        assertEquals(C, v.getPixel(v.getWidth() / 2, v.getHeight() / 2));
        assertTrue(Color.red(v.getPixel(0, 0)) < 40);
        // Original must bring back the unfiltered source at its own 100-pixel width.
        a.findViewById(R.id.original).performClick();
        assertEquals(100, shown(a).getWidth());
        assertEquals(C, shown(a).getPixel(50, 50));
    }

    @Test
    public void eraseOpensEraserAndItsSavedResultReplacesImage() throws Exception {
        Effect_Activity a = effect(png(bmp(C)));
        // The eraser launch is delayed: nothing has started at 999 ms, and the start-for-result
        // with request code 2 appears one millisecond later.
        a.findViewById(R.id.eraser).performClick();
        idle(999);
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(1);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, r.requestCode);
        assertEquals(ImageEraser.class.getName(), r.intent.getComponent().getClassName());
        // The eraser is built from the exact intent Effect_Activity produced, so its extras must
        // already carry the current image.
        ImageEraser e = eraser(r.intent);
        assertEquals(C, e.eraserView.getBitmap().getPixel(50, 50));
        // The touch goes 150 view pixels below the mapped point so the offset brush reaches pixel
        // (50, 50). A down alone already leaves a pending edit.
        e.findViewById(R.id.zoom).performClick();
        touch(e.eraserView, ACTION_DOWN, toView(e.eraserView, 50, 50), 150);
        assertTrue(e.eraserView.hasPendingEdit());
        // Saving commits the unfinished stroke first, which is why the pending edit is gone and
        // the file holds the erased pixel.
        clickSave(e);
        assertFalse(e.eraserView.hasPendingEdit());
        // After the delayed save runs, the eraser finishes with result code 2. The saved file's
        // centre is transparent while a corner keeps C.
        idle(1000);
        assertTrue(e.isFinishing());
        assertEquals(2, shadowOf(e).getResultCode());
        Intent res = shadowOf(e).getResultIntent();
        assertEquals(0, Color.alpha(file(res).getPixel(50, 50)));
        assertEquals(C, file(res).getPixel(5, 5));
        // Delivering the result back replaces Effect_Activity's image. Original still shows the
        // erased image afterwards, so an erase result becomes the new source.
        shadowOf(a).receiveResult(r.intent, 2, res);
        assertEquals(0, Color.alpha(shown(a).getPixel(50, 50)));
        a.findViewById(R.id.original).performClick();
        assertEquals(0, Color.alpha(shown(a).getPixel(50, 50)));
        assertEquals(C, shown(a).getPixel(5, 5));
    }

    @Test
    public void doneReturnsFilteredImageAndBackFinishes() throws Exception {
        // The same URI is reused later to build a second activity, which tests the back button.
        Uri u = png(bmp(C));
        Effect_Activity a = effect(u);
        a.findViewById(R.id.effect5).performClick();
        // Done saves the filtered bitmap and, once idled, finishes with result code 3 and the
        // saved file in its result.
        a.findViewById(R.id.done1).performClick();
        idle(1000);
        assertTrue(a.isFinishing());
        assertEquals(3, shadowOf(a).getResultCode());
        assertEquals(Color.rgb(130, 150, 110), file(shadowOf(a).getResultIntent()).getPixel(50, 50));
        Effect_Activity b = effect(u);
        b.findViewById(R.id.back_to_go).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void eraserWithNoImageOrAnUnreadableOneCloses() throws Exception {
        // A missing extra and a URI to a file that does not exist both make the eraser finish
        // during creation.
        assertTrue(eraser(new Intent()).isFinishing());
        assertTrue(eraser(Uri.fromFile(new File(tmp.getRoot(), "gone.png"))).isFinishing());
    }

    /**
     * Opens the eraser on a fresh image and saves with no edits, idling 1 s so the save completes;
     * callers check what followed.
     */
    ImageEraser saveFromEraser() throws Exception {
        ImageEraser e = eraser(png(bmp(C)));
        clickSave(e);
        idle(1000);
        return e;
    }

    @Test
    public void failedSaveIsToldAndTheEraserStays() throws Exception {
        // A plain file at DIR's path blocks creating the folder, so the save fails. The test
        // expects a toast, the progress bar hidden again and the activity still open.
        assertTrue(DIR.createNewFile());
        ImageEraser e = saveFromEraser();
        assertFalse(e.isFinishing());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, e.progressBar.getVisibility());
    }

    @Test
    public void savesNeverReplaceEarlierImages() throws Exception {
        DIR.mkdirs();
        // Names PhotoMakeup_0 to PhotoMakeup_999 are taken beforehand. After one eraser save and
        // one effect save the count is 1002, so each save chose an unused name.
        for (int i = 0; i < 1000; i++) new File(DIR, "PhotoMakeup_" + i + ".png").createNewFile();
        assertEquals(2, shadowOf(saveFromEraser()).getResultCode());
        Effect_Activity a = effect(png(bmp(C)));
        a.findViewById(R.id.done1).performClick();
        idle(1000);
        assertEquals(1002, DIR.list().length);
    }

    @Test
    public void strokeErasesUnderOffsetBrushUndoRedoAndBackFinishes() throws Exception {
        ImageEraser e = eraser(png(bmp(C)));
        EraserView v = e.eraserView;
        ((SeekBar) e.findViewById(R.id.seek)).setProgress(60);
        ((SeekBar) e.findViewById(R.id.seek_distance)).setProgress(0);
        // With brush size 60 and offset 0, the zoom click must put the view in mode 2 before the
        // stroke.
        e.findViewById(R.id.zoom).performClick();
        assertEquals(2, v.getMode());
        // The stroke runs along bitmap row 40 from x 20 to x 80, with the finger 50 view pixels
        // below it.
        touch(v, ACTION_DOWN, toView(v, 20, 40), 50);
        touch(v, ACTION_MOVE, toView(v, 80, 40), 50);
        // The stroke stays pending until ACTION_UP commits it into the bitmap.
        assertTrue(v.hasPendingEdit());
        touch(v, ACTION_UP, toView(v, 80, 40), 50);
        assertFalse(v.hasPendingEdit());
        Bitmap g = v.getBitmap();
        assertEquals(0, Color.alpha(g.getPixel(50, 40)));
        assertEquals(0, Color.alpha(g.getPixel(50, 48)));
        assertEquals(C, g.getPixel(50, 52));
        // Even at offset 0 the erase happens above the finger: the finger's own row, 40 + 50 /
        // currentScale in bitmap pixels, keeps C, while rows 40 and 48 are cleared and row 52 is
        // not.
        assertEquals(C, g.getPixel(50, (int) (40 + 50 / v.currentScale)));
        // Undo restores the whole committed stroke, and redo erases it again.
        e.findViewById(R.id.undo).performClick();
        assertEquals(C, v.getBitmap().getPixel(50, 40));
        e.findViewById(R.id.redo).performClick();
        assertEquals(0, Color.alpha(v.getBitmap().getPixel(50, 40)));
        e.findViewById(R.id.back).performClick();
        assertTrue(e.isFinishing());
    }

    @Test
    public void autoEraseClearsRegionWithinThresholdAndStopsAtEdges() throws Exception {
        // The image has three regions: the top-left quarter at red 200, the bottom-left quarter at
        // red 212, and a blue right half. A tap at (10, 10) with threshold 5 must clear only the
        // top-left quarter, not the near match below or the blue.
        Bitmap s = bmp(Color.rgb(200, 50, 50));
        Canvas c = new Canvas(s);
        Paint p = new Paint();
        p.setColor(Color.rgb(212, 50, 50));
        c.drawRect(0, 50, 50, 100, p);
        p.setColor(Color.BLUE);
        c.drawRect(50, 0, 100, 100, p);
        ImageEraser e = eraser(png(s));
        EraserView v = e.eraserView;
        e.findViewById(R.id.auto_erase).performClick();
        assertEquals(3, v.getMode());
        ((SeekBar) e.findViewById(R.id.seek_thresold)).setProgress(5);
        // dy is 0 because auto-erase acts at the touched point itself.
        touch(v, ACTION_DOWN, toView(v, 10, 10), 0);
        Bitmap g = v.getBitmap();
        assertEquals(0, Color.alpha(g.getPixel(0, 0)));
        assertEquals(0, Color.alpha(g.getPixel(49, 49)));
        assertEquals(Color.rgb(212, 50, 50), g.getPixel(10, 50));
        assertEquals(Color.BLUE, g.getPixel(50, 10));
    }

    @Test
    public void dragPansAndDoubleTapZoomsToEdgesThenBackCentred() throws Exception {
        ImageEraser e = eraser(png(bmp(C)));
        EraserView v = e.eraserView;
        // Mode 1 is the starting mode. In it a one-finger drag pans the matrix by the finger's
        // movement, here 30 right and 40 down.
        assertEquals(1, v.getMode());
        float x0 = values(v)[2], y0 = values(v)[5];
        touch(v, ACTION_DOWN, 100, 100, SystemClock.uptimeMillis());
        touch(v, ACTION_MOVE, 130, 140, SystemClock.uptimeMillis());
        touch(v, ACTION_UP, 130, 140, SystemClock.uptimeMillis());
        assertEquals(x0 + 30, values(v)[2], 0.01);
        assertEquals(y0 + 40, values(v)[5], 0.01);
        // Idling a second separates the double tap in time from the drag's down and up.
        idle(1000);
        // A double tap near the image's corner zooms to maxScale with both translations at 0. A
        // second double tap returns to minScale centred, e.g. an x offset of (width − 100 ×
        // minScale) / 2.
        doubleTap(v, x0 + 35, y0 + 45);
        float[] m = values(v);
        assertEquals(v.maxScale, m[0], 0.01);
        assertEquals(0, m[2], 0.01);
        assertEquals(0, m[5], 0.01);
        doubleTap(v, 100, 100);
        m = values(v);
        assertEquals(v.minScale, m[0], 0.01);
        assertEquals((v.getWidth() - 100 * v.minScale) / 2, m[2], 0.01);
        assertEquals((v.getHeight() - 100 * v.minScale) / 2, m[5], 0.01);
    }

    @Test
    public void deleteRecursivelyRemovesNestedFolderAndRejectsNullOrMissing() throws Exception {
        // Folder a holds b and a file, and b holds a file. Deleting a returns true and removes it
        // all, while null and the now-missing folder both return false.
        File d = tmp.newFolder("a", "b");
        new File(d, "f").createNewFile();
        new File(d.getParentFile(), "g").createNewFile();
        assertTrue(Effect_Activity.deleteRecursively(d.getParentFile()));
        assertFalse(d.getParentFile().exists());
        assertFalse(Effect_Activity.deleteRecursively(null));
        assertFalse(Effect_Activity.deleteRecursively(d.getParentFile()));
    }
}
