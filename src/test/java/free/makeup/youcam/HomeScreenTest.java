/*
 * Robolectric tests for the splash screen and the home screen, ChooseOption. setUp builds
 * ChooseOption afresh for each test and keeps its controller so the camera test can recreate the
 * activity. Tests drive it with clicks, delivered activity results and shadowed permissions and
 * connectivity. Images are small red PNGs written to a temporary folder, so a shown or cropped
 * bitmap can be compared with the decoded file. A picked or captured image opens the crop
 * container, and the crop is saved and passed to Imageselection as a file URI.
 */
package free.makeup.youcam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;

import free.makeup.youcam.Album.MyWorkActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Kept so the camera test can recreate the activity before the capture result arrives.
     */
    ActivityController<ChooseOption> c;
    ChooseOption a;

    @Before
    public void setUp() {
        a = (c = Robolectric.buildActivity(ChooseOption.class).setup()).get();
    }

    /**
     * The blue pixel at (0, 0) makes the image non-uniform, so sameAs can tell a rotated or
     * mirrored copy from the original.
     */
    private File png(File f, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        b.setPixel(0, 0, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Returns the start-for-result the click caused, or null if it started none.
     */
    private IntentForResult click(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /**
     * A cancelled pick must leave the crop container hidden (visibility not 0, which is VISIBLE).
     * Only an OK result carrying a file URI shows it.
     */
    private void pick(int w, int h) throws Exception {
        IntentForResult pick = click(R.id.gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNotEquals(0, a.cropContainer.getVisibility());
        File f = png(tmp.newFile(), w, h);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shows(f);
    }

    /**
     * Idles first so posted loading work finishes. The crop view's first child must then hold a
     * bitmap equal to the file's.
     */
    private void shows(File f) {
        shadowOf(getMainLooper()).idle();
        assertEquals(0, a.cropContainer.getVisibility());
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.cropView.getChildAt(0)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeFile(f.getPath())));
    }

    private Bitmap crop() {
        return a.cropView.getCroppedImage();
    }

    /**
     * The crop is taken before next runs. Next must start Imageselection with a file URI in
     * image_Uri whose image has the crop's size, and the home screen must finish.
     */
    private void assertOpensEditor(Runnable next) {
        Bitmap c = crop();
        next.run();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Imageselection.class.getName(), i.getComponent().getClassName());
        Uri u = Uri.parse(i.getStringExtra("image_Uri"));
        assertEquals("file", u.getScheme());
        Bitmap saved = BitmapFactory.decodeFile(u.getPath());
        assertEquals(c.getWidth(), saved.getWidth());
        assertEquals(c.getHeight(), saved.getHeight());
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashOpensHomeAfterThreeSecondsUnlessBackIsPressedAndMyWorkOpensAlbum() {
        // The deadline is taken before the splash is built, so build time counts toward the 2999
        // ms. Nothing has started by then, and one more second passes the 3 s mark.
        long t = SystemClock.uptimeMillis() + 2999;
        Activity s = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(t - SystemClock.uptimeMillis()));
        assertNull(shadowOf(s).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = shadowOf(s).getNextStartedActivity();
        assertTrue(s.isFinishing());
        a = Robolectric.buildActivity(ChooseOption.class, home).setup().get();
        a.findViewById(R.id.my_work).performClick();
        assertEquals(MyWorkActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second splash that gets back before its delay ends starts nothing, even after 4 s.
        s = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        s.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void galleryPickShowsCropAndNextOpensEditorWithCroppedImage() throws Exception {
        pick(300, 200);
        assertOpensEditor(() -> a.findViewById(R.id.next).performClick());
        // setUp builds a fresh home screen for the second pick, whose next step runs through the
        // ad listener's close callback instead of the button.
        setUp();
        pick(200, 300);
        assertOpensEditor(() -> new CropAdListener(new CropNextClickListener(a, a)).onAdClosed());
    }

    @Test
    public void cameraAsksPermissionAboveKitKatAndCaptureShowsCropEvenAfterRecreate() throws Exception {
        // At API level 19 the camera click starts capture at once, with no permission request.
        a.apiLevel = 19;
        IntentForResult cam = click(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        // At level 20, without the permission, nothing starts and CAMERA is requested. A grant
        // with request code 3 and result 0 (PERMISSION_GRANTED) then starts capture.
        a.apiLevel = 20;
        click(R.id.camera);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals("android.permission.CAMERA", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        a.onRequestPermissionsResult(3, new String[] {"android.permission.CAMERA"}, new int[] {0});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).getNextStartedActivity().getAction());
        // Once the permission is held, capture starts for a result, with a content URI as output
        // and write access granted on it.
        shadowOf(a.getApplication()).grantPermissions("android.permission.CAMERA");
        cam = click(R.id.camera);
        Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        assertNotEquals(0, cam.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Writes a PNG to the output URI through the content resolver, as a camera app would.
        File f = png(tmp.newFile(), 30, 40);
        try (OutputStream o = a.getContentResolver().openOutputStream(out)) {
            o.write(Files.readAllBytes(f.toPath()));
        }
        // The activity is recreated before the result arrives, and the OK result carries no data.
        // Showing the image afterwards proves the output URI outlives recreation.
        a = c.recreate().get();
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
        shows(f);
    }

    @Test
    public void menuItemsStartTheirIntentsOnlyWhenOnline() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. Network slots 0 and 1 are
        // both set offline before each item.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) a.getSystemService("connectivity"));
        a.findViewById(R.id.menu).performClick();
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        Menu m = p.getMenu();
        PopupMenu.OnMenuItemClickListener l = shadowOf(p).getOnMenuItemClickListener();
        // Expected data for each menu position: the store page, then null for the share item
        // (checked as a chooser wrapping ACTION_SEND), then two web links from string resources.
        String[] want = {"market://details?id=free.makeup.youcam", null,
                a.getString(R.string.more_app), a.getString(R.string.privacy_policy)};
        // Offline, each item still reports handled but starts nothing. Bringing up only type i % 2
        // (0 mobile, 1 wifi) shows that either kind of network counts as online.
        for (int i = 0; i < 4; i++) {
            cm.setNetworkInfo(0, net(false));
            cm.setNetworkInfo(1, net(false));
            assertTrue(l.onMenuItemClick(m.getItem(i)));
            assertNull(shadowOf(a).getNextStartedActivity());
            cm.setNetworkInfo(i % 2, net(true));
            l.onMenuItemClick(m.getItem(i));
            Intent s = shadowOf(a).getNextStartedActivity();
            if (want[i] == null) {
                assertEquals(Intent.ACTION_CHOOSER, s.getAction());
                assertEquals(Intent.ACTION_SEND, s.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
            } else {
                assertEquals(Intent.ACTION_VIEW, s.getAction());
                assertEquals(want[i], s.getDataString());
            }
        }
        assertTrue(want[2].startsWith("http") && want[3].startsWith("http"));
    }

    private NetworkInfo net(boolean up) {
        // Builds an available network info of type 0, subtype 0, either connected or disconnected;
        // setNetworkInfo chooses the slot it fills.
        return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                0, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void backOpensExitDialogNoStaysYesFinishes() {
        // Back opens an exit dialog instead of finishing. No dismisses it and keeps the activity,
        // Yes finishes it, and the exit ad listener's close callback finishes a fresh activity
        // too.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.no).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(a.isFinishing());
        a = Robolectric.buildActivity(ChooseOption.class).setup().get();
        new ExitAdListener(new ExitClickListener(a)).onAdClosed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void squareFreeSizeAndRotateChangeTheCrop() throws Exception {
        // A 300×200 pick crops non-square in free mode. Square forces equal sides, turns its
        // button white and gives the other button the unselected colour; Free size reverses both.
        pick(300, 200);
        Bitmap c = crop();
        assertNotEquals(c.getWidth(), c.getHeight());
        click(R.id.square);
        c = crop();
        assertEquals(c.getWidth(), c.getHeight());
        assertEquals(Color.WHITE, bg(R.id.square));
        assertEquals(0xa5212121, bg(R.id.free_size));
        click(R.id.free_size);
        c = crop();
        assertNotEquals(c.getWidth(), c.getHeight());
        assertEquals(Color.WHITE, bg(R.id.free_size));
        assertEquals(0xa5212121, bg(R.id.square));
        // Once posted work runs, rotate swaps the crop's width and height, and a second rotate
        // restores the width.
        click(R.id.rotate);
        shadowOf(getMainLooper()).idle();
        Bitmap r = crop();
        assertEquals(c.getWidth(), r.getHeight());
        assertEquals(c.getHeight(), r.getWidth());
        click(R.id.rotate);
        shadowOf(getMainLooper()).idle();
        assertEquals(c.getWidth(), crop().getWidth());
    }

    /**
     * Assumes the button's background is a ColorDrawable.
     */
    private int bg(int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }
}
