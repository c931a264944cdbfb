/*
 * Robolectric tests for the overlay editor. Each test launches it with a 200x150 solid-colour
 * photo, then drives category tabs, item picks, buttons, seek bars and synthetic multi-finger
 * touches. The checks read the overlay's image matrix along with its translation, scale, rotation
 * and alpha fields. They also check pixel colours of the photo and overlay bitmaps, bar visibility
 * and the intents the editor starts. Saved output lands in the fake storage folder, which is
 * emptied before and after each test.
 */
package free.makeup.youcam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    static final File DIR = new File("/mnt/sdcard/PhotoMakeup");
    /**
     * PHOTO fills the test photo. RED is the colour the tests expect at the centre of the first
     * item in the first category.
     */
    static final int PHOTO = 0xFF3366CC, RED = 0xFFE53935;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Imageselection a;
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /**
     * Event time, raised by 10 ms on each touch so every event is later than the one before.
     */
    long t;
    View target; // where touch() sends its events: the overlay unless a test sets another view

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/mnt/sdcard"));
        clean();
        Intent i = new Intent().putExtra("image_Uri", png(200, 150, PHOTO).toString());
        a = Robolectric.buildActivity(Imageselection.class, i).setup().get();
        looper.idle();
    }

    @After
    public void clean() {
        File[] files = DIR.listFiles();
        for (int k = 0; files != null && k < files.length; k++) files[k].delete();
        DIR.delete();
    }

    Uri png(int w, int h, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    static Bitmap bmp(ImageView v) {
        return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /**
     * Reads the pixel dx to the right of the bitmap's centre, on its middle row.
     */
    static int at(Bitmap b, int dx) {
        return b.getPixel(b.getWidth() / 2 + dx, b.getHeight() / 2);
    }

    /**
     * Opens a category tab and picks its first item, which shows that overlay.
     */
    void pick(int tab) {
        a.findViewById(tab).performClick();
        a.itemStrip.getChildAt(0).performClick();
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    void assertMaps(float x, float y, float toX, float toY) {
        float[] p = {x, y};
        a.imageView.getImageMatrix().mapPoints(p);
        assertEquals(toX, p[0], 0.01);
        assertEquals(toY, p[1], 0.01);
    }

    /**
     * Takes x,y pairs, one per pointer, and gives the pointers ids 0, 1 and so on in order.
     * Pressure is 1 on every pointer, so any ratio of current to start pressure stays at 1.
     */
    void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int k = 0; k < n; k++) {
            p[k] = new MotionEvent.PointerProperties();
            p[k].id = k;
            p[k].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[k] = new MotionEvent.PointerCoords();
            c[k].x = xy[2 * k];
            c[k].y = xy[2 * k + 1];
            c[k].pressure = 1;
        }
        (target == null ? a.imageView : target).dispatchTouchEvent(MotionEvent.obtain(0, t += 10, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    // Two fingers side by side, their centre at (x, y).
    void move(float x, float y, float span) {
        touch(MotionEvent.ACTION_MOVE, x - span / 2, y, x + span / 2, y);
    }

    void press(float x, float y) {
        // The first finger goes 100 px left of the centre, then pointer index 1 is added 100 px
        // right, giving a 200 px span.
        touch(MotionEvent.ACTION_DOWN, x - 100, y);
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 100, y, x + 100, y);
        // Two moves at the unchanged centre let the move gesture begin and settle its baseline.
        // Later moves are then measured from (x, y) with no shift yet applied.
        move(x, y, 200);
        move(x, y, 200);
    }

    void assertMainControls() {
        assertNull(bmp(a.imageView));
        assertEquals(View.VISIBLE, a.mainBar.getVisibility());
        assertEquals(View.INVISIBLE, a.overlayBar.getVisibility());
        assertEquals(View.INVISIBLE, a.itemBar.getVisibility());
    }

    File savedFile(Intent next) {
        assertEquals(ShareImage.class.getName(), next.getComponent().getClassName());
        File f = new File(Uri.parse(next.getStringExtra("imageToShare-uri")).getPath());
        assertEquals(DIR, f.getParentFile());
        assertTrue(f.exists());
        return f;
    }

    IntentForResult effectStarted() {
        // The launch follows a delay, so the looper is advanced a second first. The image handed
        // over must already be written to disk by then.
        looper.idleFor(Duration.ofSeconds(1));
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Effect_Activity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(Imageselection.REQUEST_EFFECT, r.requestCode);
        assertTrue(new File(Uri.parse(r.intent.getStringExtra("imageToShare-uri")).getPath()).exists());
        return r;
    }

    @Test
    public void categoryFillsStripAndItemShowsCentredOverlay() {
        click(R.id.tab2);
        // The second category fills three items. It swaps the main bar for the item and overlay
        // bars without showing any overlay yet.
        assertEquals(3, a.itemStrip.getChildCount());
        assertEquals(View.VISIBLE, a.itemBar.getVisibility());
        assertEquals(View.VISIBLE, a.overlayBar.getVisibility());
        assertEquals(View.INVISIBLE, a.mainBar.getVisibility());
        assertNull(bmp(a.imageView));
        a.itemStrip.getChildAt(1).performClick();
        assertSame(a.originalBitmap, bmp(a.imageView));
        assertEquals(0xFF43A047, at(a.originalBitmap, 0));
        assertTrue(a.layoutWidth > 0);
        // A picked overlay is centred in the layout: the centre of its fitted size maps to the
        // layout centre.
        assertEquals(a.layoutWidth / 2F, a.translateX, 0);
        assertEquals(a.layoutHeight / 2F, a.translateY, 0);
        assertMaps(a.fitWidth / 2F, a.fitHeight / 2F, a.layoutWidth / 2F, a.layoutHeight / 2F);
    }

    @Test
    public void flipMirrorsOverlayThenRestoresIt() {
        pick(R.id.tab5);
        Bitmap o = a.originalBitmap;
        click(R.id.flip);
        Bitmap m = bmp(a.imageView);
        assertFalse(m.sameAs(o));
        // The check samples every third pixel. Column x of the flipped bitmap must equal column
        // width-1-x of the original.
        for (int x = 0; x < o.getWidth(); x += 3) {
            for (int y = 0; y < o.getHeight(); y += 3) {
                assertEquals(o.getPixel(o.getWidth() - 1 - x, y), m.getPixel(x, y));
            }
        }
        assertEquals(R.drawable.flip_2, shadowOf(a.flipButton.getDrawable()).getCreatedFromResId());
        click(R.id.flip);
        // Flipping a second time restores the very same bitmap object.
        assertSame(o, bmp(a.imageView));
        assertEquals(R.drawable.flip_1, shadowOf(a.flipButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void seekBarsAndTwoFingerDragMoveOverlay() {
        pick(R.id.tab1);
        float x = a.translateX, y = a.translateY;
        // Progress 100000 is scale 1, as the reset test shows, so 200000 doubles the scale. The
        // top-left corner then lands one fitted width and one fitted height from the centre.
        a.seekBar.setProgress(200000);
        assertMaps(0, 0, x - a.fitWidth, y - a.fitHeight);
        // Rotation progress 90 is level, so 180 turns the overlay 90 degrees. The corner offset
        // (-fitWidth, -fitHeight) becomes (fitHeight, -fitWidth).
        a.rotateSeekBar.setProgress(180);
        assertMaps(0, 0, x + a.fitHeight, y - a.fitWidth);
        press(500, 500);
        // Moving the two-finger centre by (30, 20) shifts the mapped corner by the same amount.
        move(530, 520, 200);
        assertMaps(0, 0, x + 30 + a.fitHeight, y + 20 - a.fitWidth);
    }

    // Two fingers 120 px apart, their centre at (160, y), turned deg degrees from level.
    void turn(int action, float y, double deg) {
        float dx = (float) (60 * Math.cos(Math.toRadians(deg))), dy = (float) (60 * Math.sin(Math.toRadians(deg)));
        touch(action, 160 - dx, y - dy, 160 + dx, y + dy);
    }

    // As the window delivers them: screen positions, with the overlay 13 px in from the corner.
    @Test
    public void turnNearOverlayCornerIsNoEdgeGesture() {
        pick(R.id.tab1);
        // Events go to the decor view, so the window routes them the way it routes real screen
        // touches.
        target = a.getWindow().getDecorView();
        touch(MotionEvent.ACTION_DOWN, 150, 36);
        // Two passes: a pointer down at 3 degrees, then a move at -27 degrees. That is a 30 degree
        // turn the other way, which reads back as 330.
        for (int deg = 3; deg >= -27; deg -= 30) {
            float dx = (float) (60 * Math.cos(Math.toRadians(deg))), dy = (float) (60 * Math.sin(Math.toRadians(deg)));
            touch(deg > 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    : MotionEvent.ACTION_MOVE, 90 + dx, 33 + dy, 90 - dx, 33 - dy);
        }
        assertEquals(330, a.rotationDegrees, 0.5);
    }

    @Test
    public void twoFingerTurnRotatesOverlayAndShoveUpFadesIt() {
        pick(R.id.tab1);
        touch(MotionEvent.ACTION_DOWN, 100, 240);
        turn(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 240, 3);
        // Turning from 3 to 33 degrees rotates the overlay by 30. The angle from the matrix's
        // skew-Y over scale-X gives the same value.
        turn(MotionEvent.ACTION_MOVE, 240, 33);
        assertEquals(30, a.rotationDegrees, 0.5);
        float[] v = new float[9];
        a.imageView.getImageMatrix().getValues(v);
        assertEquals(30, Math.toDegrees(Math.atan2(v[3], v[0])), 0.5);
        assertEquals(255, a.alpha);
        // Moving the centre 75 px up, from 240 to 165, lowers alpha by 75, from 255 to 180. Moving
        // it below the start brings alpha back to 255 and leaves the rotation unchanged.
        turn(MotionEvent.ACTION_MOVE, 165, 33);
        assertEquals(180, a.alpha);
        assertEquals(180, a.imageView.getImageAlpha());
        turn(MotionEvent.ACTION_MOVE, 315, 33);
        assertEquals(255, a.alpha);
        assertEquals(30, a.rotationDegrees, 0.5);
    }

    void assertAt(float x, float y) {
        assertEquals(x, a.translateX, 0.01);
        assertEquals(y, a.translateY, 0.01);
    }

    @Test
    public void dragClampsBothBoundsAndPinchClampsScale() {
        pick(R.id.tab1);
        // x and y are chosen so the first move shifts the overlay 100 px past the top-left corner.
        // That shift must clamp to (0, 0).
        float w = a.layoutWidth, h = a.layoutHeight, x = 1000 - a.translateX - 100, y = 1000 - a.translateY - 100;
        press(1000, 1000);
        move(x, y, 200);
        assertAt(0, 0);
        // Moves after a clamp apply from the clamped position. Adding 50 gives 50, and a jump past
        // the width and height clamps to (w, h).
        move(x += 50, y, 200);
        assertAt(50, 0);
        move(x += w, y += h + 100, 200);
        assertAt(w, h);
        move(x -= 50, y, 200);
        assertAt(w - 50, h);
        // Widening the span from 200 to 600 to 6000 would scale 30 times, but the scale clamps at
        // 3. The seek bar catches up, at scale times 100000, once posted work runs.
        move(x, y, 600);
        move(x, y, 6000);
        assertEquals(3, a.scale, 0);
        looper.idle();
        assertEquals(300000, a.seekBar.getProgress());
        // Going from 6000 to 18000 stays clamped at 3. Then 18000 to 600 is a factor of 1/30,
        // taking the scale down to 0.1, its lower bound, with progress 10000.
        move(x, y, 18000);
        move(x, y, 600);
        assertEquals(0.1, a.scale, 1e-6);
        looper.idle();
        assertEquals(10000, a.seekBar.getProgress());
    }

    @Test
    public void pinchBesideOverlayZoomsPhotoInAndOut() {
        // With no overlay picked and touches sent to the root layout, a pinch zooms the photo. A
        // span of 200 to 800 gives zoom 2, and going back to 200 gives 0.5 on the photo view's
        // matrix.
        target = a.findViewById(R.id.root);
        press(1000, 1000);
        move(1000, 1000, 400);
        move(1000, 1000, 800);
        assertEquals(2, a.zoomMatrix.mapRadius(1), 1e-4);
        move(1000, 1000, 200);
        assertEquals(0.5, a.baseImageView.getImageMatrix().mapRadius(1), 1e-4);
    }

    @Test
    public void mergePutsShownOverlayIntoPhoto() {
        pick(R.id.tab1);
        a.seekBar.setProgress(200000);
        // Before merging, the point 100 px right of centre still shows the photo. After merging,
        // the doubled overlay should cover it while the corner stays photo.
        assertEquals(PHOTO, at(bmp(a.baseImageView), 100));
        click(R.id.merge);
        Bitmap b = bmp(a.baseImageView);
        assertEquals(RED, at(b, 0));
        assertEquals(RED, at(b, 100));
        assertEquals(PHOTO, b.getPixel(1, 1));
        assertMainControls();
    }

    @Test
    public void closeClearsOverlayAndResetRestoresStartTransform() {
        pick(R.id.tab1);
        float[] start = new float[9], now = new float[9];
        a.imageView.getImageMatrix().getValues(start);
        a.seekBar.setProgress(150000);
        a.rotateSeekBar.setProgress(120);
        press(500, 500);
        move(540, 470, 200);
        a.imageView.getImageMatrix().getValues(now);
        // The drag must move the overlay's x translation by more than a pixel, otherwise the reset
        // check would prove nothing.
        assertNotEquals(start[2], now[2], 1);
        click(R.id.reset);
        a.imageView.getImageMatrix().getValues(now);
        // Reset restores the starting matrix and the seek bars' defaults of 100000 and 90.
        assertArrayEquals(start, now, 1e-4F);
        assertEquals(100000, a.seekBar.getProgress());
        assertEquals(90, a.rotateSeekBar.getProgress());
        click(R.id.close);
        assertMainControls();
        assertEquals(0, a.itemStrip.getChildCount());
    }

    @Test
    public void reloadShowsIntentPhotoAgain() {
        pick(R.id.tab1);
        click(R.id.merge);
        pick(R.id.tab3);
        // Reload discards the merged overlay and decodes the intent photo again once posted work
        // runs.
        click(R.id.reload);
        looper.idle();
        assertEquals(PHOTO, at(bmp(a.baseImageView), 0));
        assertMainControls();
    }

    @Test
    public void shareSavesImageAreaAndOpensShareImage() {
        pick(R.id.tab1);
        click(R.id.share);
        // Sharing saves after a delay, so nothing starts until the looper advances.
        assertNull(shadowOf(a).getNextStartedActivity());
        looper.idleFor(Duration.ofSeconds(1));
        Bitmap b = BitmapFactory.decodeFile(savedFile(shadowOf(a).getNextStartedActivity()).getPath());
        // The saved image has the root layout's size, with the red overlay at its centre and the
        // photo at its corner.
        assertEquals(a.rootLayout.getWidth(), b.getWidth());
        assertEquals(a.rootLayout.getHeight(), b.getHeight());
        assertEquals(RED, at(b, 0));
        assertEquals(PHOTO, b.getPixel(1, 1));
        assertNull(bmp(a.imageView));
    }

    @Test
    public void effectsOpensEffectActivityAndResult3ReplacesPhoto() throws Exception {
        click(R.id.effects);
        IntentForResult r = effectStarted();
        pick(R.id.tab1);
        Intent data = new Intent().putExtra("erase_image", png(100, 100, 0xFF00AA00).toString());
        // Result code 3 with an erase_image URI replaces the photo with that square image and
        // clears the picked overlay.
        shadowOf(a).receiveResult(r.intent, 3, data);
        looper.idle();
        Bitmap b = bmp(a.baseImageView);
        assertEquals(0xFF00AA00, at(b, 0));
        assertEquals(b.getHeight(), b.getWidth());
        assertNull(bmp(a.imageView));
    }

    @Test
    public void linkOpensBrowserOnlineAndToastsOffline() {
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // With both network types disconnected, the link button only shows a toast. Once type 1 is
        // connected, it opens an http view intent.
        for (int type = 0; type < 2; type++) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        click(R.id.link);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setNetworkInfo(1, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                1, 0, true, NetworkInfo.State.CONNECTED));
        click(R.id.link);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http", view.getData().getScheme());
    }

    @Test
    public void adIconIsTintedEveryTwoSeconds() {
        assertNull(a.colorOverlay.getColorFilter());
        // Forty seconds of looper time is enough for the repeating tint to set a colour filter on
        // the ad icon.
        looper.idleFor(Duration.ofSeconds(40));
        assertNotNull(a.colorOverlay.getColorFilter());
    }

    @Test
    public void afterAdListenersTakeTheClickPaths() {
        pick(R.id.tab1);
        click(R.id.merge);
        Object ad = a.interstitialAd;
        // Each ad-closed listener must do what its button does. Reload restores the photo and
        // creates a new interstitial ad object, effects starts the effect activity, and share
        // saves the image and opens the share screen.
        new ReloadAdListener(new ReloadClickListener(a)).onAdClosed();
        looper.idle();
        assertEquals(PHOTO, at(bmp(a.baseImageView), 0));
        assertNotSame(ad, a.interstitialAd);
        new EffectAdCallback(new EffectClickListener(a, a)).onAdClosed();
        effectStarted();
        new ShareAdCallback(new ShareDelayRunnable(new ShareClickListener(a))).onAdClosed();
        savedFile(shadowOf(a).getNextStartedActivity());
    }
}
