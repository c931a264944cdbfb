/*
 * Robolectric tests for the saved-image album, the full-screen viewer and the share screen. Each
 * test writes solid-colour PNGs into a fake external-storage folder, then drives the activities
 * through clicks, back presses and ad-closed listeners. The checks cover lists, started intents,
 * view visibility and the colour at the centre of what is drawn. Setup and the @After method both
 * empty the folder, and the static image list is cleared before each test so no entries carry over
 * between tests.
 */
package free.makeup.youcam.Album;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.graphics.Color.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import free.makeup.youcam.ChooseOption;
import free.makeup.youcam.R;
import free.makeup.youcam.ShareImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Consumer;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumShareTest {
    /**
     * The album scans this folder, and setUp points external storage at its parent.
     */
    static final File DIR = new File("/mnt/sdcard/PhotoMakeup");
    Application app;
    File[] files;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/mnt/sdcard"));
        clean();
        ImageScanner.imagePaths.clear();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void clean() {
        // listFiles returns null when the folder does not exist yet, hence the check.
        File[] fs = DIR.listFiles();
        if (fs != null) for (File f : fs) f.delete();
        DIR.delete();
    }

    /**
     * Writes a 40x40 PNG filled with one colour, so any pixel read back identifies which image it
     * came from.
     */
    private File png(String name, int color) throws Exception {
        DIR.mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(DIR, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private void images() throws Exception {
        // c.jpeg is written first but expected last, so the tests check name order rather than
        // creation order. notes.txt holds PNG data but is expected to be skipped, which leaves
        // three images.
        File c = png("c.jpeg", BLUE);
        files = new File[] {png("a.png", RED), png("b.jpg", GREEN), c};
        png("notes.txt", BLACK);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MyWorkActivity album() {
        // Grants storage read access first. Without it the album only requests the permission and
        // lists nothing.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        MyWorkActivity a = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        idle();
        return a;
    }

    private FullScreenImageActivity viewer() {
        // Opens the viewer directly at position 0 without going through the album. Tests use it
        // when they only need the viewer's buttons and layout.
        return Robolectric.buildActivity(FullScreenImageActivity.class,
                new Intent(app, FullScreenImageActivity.class).putExtra("position", 0)).setup().get();
    }

    private FullScreenImageActivity full(int pos) {
        MyWorkActivity a = album();
        GridView g = a.findViewById(R.id.gridSavedGallary);
        // Clicks the grid cell, then builds the viewer from the intent the album started, so the
        // position extra is the album's own.
        g.performItemClick(g.getChildAt(pos), pos, pos);
        FullScreenImageActivity f = Robolectric.buildActivity(FullScreenImageActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        return f;
    }

    private static int shown(ImageView v) throws Exception {
        // The drawable appears only after loading finishes, so this polls up to 500 times with 10
        // ms sleeps, about five seconds in all. It then advances the looper one more second before
        // drawing the view and reading its centre pixel.
        for (int i = 0; i < 500 && v.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    private static void assertSends(Intent i, Uri u) {
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("image/*", i.getType());
        assertEquals(u, i.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private int wallpaperCentre() {
        // Reads the bitmap that the shadow wallpaper manager recorded for the system wallpaper.
        Bitmap w = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        return w.getPixel(w.getWidth() / 2, w.getHeight() / 2);
    }

    private ActivityController<ShareImage> share(File f) {
        return Robolectric.buildActivity(ShareImage.class, new Intent(app, ShareImage.class)
                .putExtra("imageToShare-uri", Uri.fromFile(f).toString())).setup();
    }

    @Test
    public void albumListsSavedImagesInNameOrderOnceStorageMayBeRead() throws Exception {
        images();
        // Built without the permission, the album must request exactly READ_EXTERNAL_STORAGE and
        // leave the list empty.
        MyWorkActivity denied = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        assertEquals(asList(READ_EXTERNAL_STORAGE),
                asList(shadowOf(denied).getLastRequestedPermission().requestedPermissions));
        assertTrue(ImageScanner.imagePaths.isEmpty());

        MyWorkActivity a = album();
        GridView g = a.findViewById(R.id.gridSavedGallary);
        assertEquals(3, g.getAdapter().getCount());
        int[] colors = {RED, GREEN, BLUE};
        for (int i = 0; i < 3; i++) {
            assertEquals(files[i].getPath(), ImageScanner.imagePaths.get(i));
            assertEquals(colors[i], shown(g.getChildAt(i).findViewById(R.id.imgSaved)));
        }

        // Collecting from the deleted folder leaves the three earlier entries in place. Scanning a
        // missing folder therefore does not clear the list.
        clean();
        ImageScanner.collectImages(DIR);
        assertEquals(3, ImageScanner.imagePaths.size());
    }

    @Test
    public void tapOpensThatImageFullScreen() throws Exception {
        images();
        FullScreenImageActivity f = full(1);
        assertEquals(1, f.getIntent().getIntExtra("position", -1));
        ViewPager p = f.findViewById(R.id.pager);
        assertEquals(1, p.getCurrentItem());
        // ViewPager also keeps neighbouring pages as children. The page actually shown is the one
        // whose left edge equals the scroll offset.
        for (int i = 0; i < p.getChildCount(); i++) {
            if (p.getChildAt(i).getLeft() == p.getScrollX()) {
                assertEquals(GREEN, shown(p.getChildAt(i).findViewById(R.id.imgDisplay)));
                return;
            }
        }
        fail("no page shown");
    }

    @Test
    public void nextAndPreviousMoveThePagerAndHideTheArrowsAtTheEnds() throws Exception {
        images();
        FullScreenImageActivity f = full(0);
        ViewPager p = f.findViewById(R.id.pager);
        View prev = f.findViewById(R.id.ivImageBack), next = f.findViewById(R.id.ivImageNext);
        View[] clicks = {null, next, next, prev};
        // Each row gives the expected page, back arrow and next arrow after that step. The viewer
        // starts at 0 with back hidden, two nexts reach 2 with next hidden, and one back returns
        // to 1 with both arrows shown.
        int[][] want = {{0, GONE, VISIBLE}, {1, VISIBLE, VISIBLE}, {2, VISIBLE, GONE}, {1, VISIBLE, VISIBLE}};
        for (int i = 0; i < clicks.length; i++) {
            if (clicks[i] != null) clicks[i].performClick();
            assertEquals(want[i][0], p.getCurrentItem());
            assertEquals(want[i][1], prev.getVisibility());
            assertEquals(want[i][2], next.getVisibility());
        }
    }

    @Test
    public void shareSendsTheCurrentFile() throws Exception {
        images();
        FullScreenImageActivity f = full(2);
        f.findViewById(R.id.ivShare).performClick();
        // The share click starts a chooser, and the intent it wraps must send files[2], the image
        // that was opened.
        assertSends(shadowOf(f).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT), Uri.fromFile(files[2]));
    }

    @Test
    public void deleteRemovesFileAndEntryAndReturnsToAlbum() throws Exception {
        images();
        FullScreenImageActivity f = full(1);
        f.findViewById(R.id.ivDelete).performClick();
        assertFalse(files[1].exists());
        // Deleting position 1 removes b.jpg from both disk and list, keeping a and c in their
        // order.
        assertEquals(asList(files[0].getPath(), files[2].getPath()), ImageScanner.imagePaths);
        Intent back = shadowOf(f).getNextStartedActivity();
        assertEquals(MyWorkActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());

        // With c also removed from disk, the delete ad-closed path leaves only a in the list. It
        // again returns to the album with CLEAR_TOP.
        files[2].delete();
        new DeleteAfterAdListener(f).onAdClosed();
        assertEquals(asList(files[0].getPath()), ImageScanner.imagePaths);
        back = shadowOf(f).getNextStartedActivity();
        assertEquals(MyWorkActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }

    @Test
    public void wallpaperButtonsSetTheShownImage() throws Exception {
        images();
        full(2).findViewById(R.id.ivSetAs).performClick();
        assertEquals(BLUE, wallpaperCentre());
        share(files[0]).get().findViewById(R.id.wallpaper).performClick();
        assertEquals(RED, wallpaperCentre());
    }

    /**
     * Builds an activity and performs one action on it. It then asserts which activity was started
     * and that the first one is finishing.
     */
    private <T extends Activity> void goes(Supplier<T> make, Consumer<T> act, Class<?> to) {
        T a = make.get();
        act.accept(a);
        assertEquals(to.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAndHomeGoWhereTheyShouldWithOrAfterAnAd() {
        Supplier<MyWorkActivity> w = this::album;
        Supplier<FullScreenImageActivity> f = this::viewer;
        Class<?> c = ChooseOption.class, m = MyWorkActivity.class;
        // Every album exit leads to the chooser screen. In the viewer, back paths lead to the
        // album and home paths lead to the chooser. This holds whether the exit comes from a
        // click, a back press or an ad-closed listener.
        goes(w, a -> a.findViewById(R.id.btn_back1).performClick(), c);
        goes(w, a -> a.onBackPressed(), c);
        goes(w, a -> a.findViewById(R.id.home).performClick(), c);
        goes(w, a -> new ExitToChooseAdListener(a).onAdClosed(), c);
        goes(w, a -> new MyWorkBackAdListener(new MyWorkBackClickListener(a)).onAdClosed(), c);
        goes(w, a -> new MyWorkHomeAdListener(new MyWorkHomeClickListener(a)).onAdClosed(), c);
        goes(f, a -> a.findViewById(R.id.ivBack).performClick(), m);
        goes(f, a -> a.onBackPressed(), m);
        goes(f, a -> a.findViewById(R.id.iv_Home).performClick(), c);
        goes(f, a -> new BackAdListener(new BackClickListener(a)).onAdClosed(), m);
        goes(f, a -> new BackToWorkAdListener(a).onAdClosed(), m);
        goes(f, a -> new HomeAdListener(new HomeClickListener(a)).onAdClosed(), c);
    }

    @Test
    public void bannerShowsOnlyWhenOnline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        for (int online = 0; online < 3; online++) {
            for (int type = 0; type < 2; type++) {
                // online 0 leaves both network types down, 1 brings up only type 0, and 2 brings
                // up only type 1. The banner should show in the last two cases.
                boolean up = online == type + 1;
                shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                        up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        type, 0, true, up));
            }
            int want = online > 0 ? VISIBLE : GONE;
            assertEquals(want, album().findViewById(R.id.adView).getVisibility());
            FullScreenImageActivity v = viewer();
            idle();
            assertEquals(want, v.findViewById(R.id.adView).getVisibility());
            View p = v.findViewById(R.id.pager);
            // Whatever the banner's visibility, the pager must keep a positive height and sit
            // between the top and bottom bars.
            assertTrue(p.getHeight() > 0 && p.getTop() >= v.findViewById(R.id.top_bar).getBottom()
                    && p.getBottom() <= v.findViewById(R.id.bottom_bar).getTop());
        }
    }

    @Test
    public void shareImageShowsTheImageAndSendsItToInstalledAppsOnly() throws Exception {
        File img = png("a.png", RED);
        Uri u = Uri.fromFile(img);
        ActivityController<ShareImage> c = share(img);
        ShareImage s = c.get();
        assertEquals(RED, shown(s.findViewById(R.id.shared_image)));

        int[] ids = {R.id.facebook, R.id.instagram};
        String[][] apps = {{"com.facebook.katana", "Facebook"}, {"com.instagram.android", "Instagram"}};
        for (int i = 0; i < 2; i++) {
            // Before the package is installed, the first click must start nothing and show a toast
            // beginning with the app name. After installing, the same click must send the image to
            // that package.
            s.findViewById(ids[i]).performClick();
            assertNull(shadowOf(s).getNextStartedActivity());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(apps[i][1]));
            PackageInfo p = new PackageInfo();
            p.packageName = apps[i][0];
            shadowOf(s.getPackageManager()).installPackage(p);
            s.findViewById(ids[i]).performClick();
            Intent sent = shadowOf(s).getNextStartedActivity();
            assertEquals(apps[i][0], sent.getPackage());
            assertSends(sent, u);
        }
        s.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSends(chooser.getParcelableExtra(Intent.EXTRA_INTENT), u);

        // Broadcasting an ad-loaded intent exercises the receiver. After destroy, no receiver
        // should match the intent any longer.
        Intent adLoaded = new Intent("free.makeup.youcam.AD_LOADED").putExtra("adLoaded", true);
        assertTrue(shadowOf(app).hasReceiverForIntent(adLoaded));
        app.sendBroadcast(adLoaded);
        idle();
        c.destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(adLoaded));
    }
}
