/*
 * Lets the user apply colour filters to an image passed in by URI, erase parts of it in another
 * screen, and save the result as a PNG. onCreate decodes the image, keeps an unscaled copy in
 * originalBitmap, and shows a screen-fitted copy in sourceBitmap, sizing the layouts to it. Each
 * filter pick in applyFilter redraws sourceBitmap into effectBitmap through prepareEffectBitmap
 * and shows the filtered result. onActivityResult replaces both bitmaps with the erased image, and
 * onDestroy recycles the bitmaps and clears the cache directory.
 */
package free.makeup.youcam;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Effect_Activity extends android.support.v7.app.AppCompatActivity {
    /**
     * Horizontal strip of effect thumbnails; onCreate hides it, and only the click listeners wired
     * at the end of onCreate can change that.
     */
    HorizontalScrollView effectsScroll;
    LinearLayout progressBar;
    RelativeLayout rootLayout;
    ImageView backButton, effectButton, eraserButton, doneButton, imageView;
    /**
     * originalBitmap is what the "original" pick shows, sourceBitmap is the screen-fitted image
     * every filter starts from, and effectBitmap is the redrawn copy the current filter runs on.
     */
    Bitmap originalBitmap, effectBitmap, sourceBitmap, cachedBitmap;
    /**
     * imageWidth and imageHeight hold the decoded image size; screenHeight is the display height
     * less 100 dp once onCreate has run.
     */
    int imageWidth, imageHeight, screenHeight, screenWidth;
    float screenDensity;
    Uri sharedUri;
    /**
     * Set by saveBitmap to the file URI of the last saved PNG; stays null until a save happens.
     */
    Uri savedUri;
    int flag = 0;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    static {
        // The photofilters library's Filter.processFilter runs in native code, so this library
        // must be loaded before applyFilter first runs.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Deletes the app cache directory and everything in it, swallowing any exception so teardown
     * can't fail here.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursively(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first delete: for a directory each child is removed first, and the first child that
     * fails stops the walk and returns false, leaving the rest in place. The directory itself is
     * deleted last, once empty. A plain file is just deleted, and null or a path that is neither
     * file nor directory returns false.
     */
    public static boolean deleteRecursively(File dir) {
        boolean deleted = false;
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            int length = children.length;
            int i = 0;
            while (i < length) {
                if (deleteRecursively(new File(dir, children[i]))) {
                    i++;
                } else {
                    return deleted;
                }
            }
            // Succeeds only because every child was removed above; a non-empty directory can't be
            // deleted.
            return dir.delete();
        } else if (dir == null || !dir.isFile()) {
            return deleted;
        } else {
            return dir.delete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar is hidden on all versions; the fullscreen window flag below is only set
        // before Jelly Bean.
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_effect_);

        // Started before the layout work so the ad has time to load before onBackPressed checks
        // isLoaded.
        loadInterstitialAd();
        this.imageView = (ImageView) findViewById(R.id.imageView);
        this.effectsScroll = (HorizontalScrollView) findViewById(R.id.effectsscroll);
        this.effectButton = (ImageView) findViewById(R.id.effect);
        this.eraserButton = (ImageView) findViewById(R.id.eraser);
        this.doneButton = (ImageView) findViewById(R.id.done1);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rootRelative);
        this.progressBar = (LinearLayout) findViewById(R.id.progress_bar);
        // The progress view and the effects strip start hidden.
        this.progressBar.setVisibility(View.INVISIBLE);
        // The caller must pass the image as a URI string in this extra.
        this.sharedUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.screenDensity = getResources().getDisplayMetrics().density;
        // Leaves 100 dp of height free for the image bounds; for example 1920 px at density 3.0
        // gives 1920 - 300 = 1620 px.
        this.screenHeight = (int) (this.screenHeight - (100.0f * this.screenDensity));
        InputStream imageStream = null;
        try {
            imageStream = getContentResolver().openInputStream(this.sharedUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The image can't be opened, so there is nothing to show.
            finish();
            return;
        }
        this.sourceBitmap = BitmapFactory.decodeStream(imageStream);
        try {
            imageStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.imageWidth = this.sourceBitmap.getWidth();
        this.imageHeight = this.sourceBitmap.getHeight();
        System.out.println("#### width" + this.imageWidth + "height_i" + this.imageHeight);
        // Copied before scaling, so the "original" pick shows the full decoded resolution while
        // the view is sized to the fitted copy.
        this.originalBitmap = this.sourceBitmap.copy(this.sourceBitmap.getConfig(), true);
        // After this, sourceBitmap holds only the fitted copy; the unscaled decode survives only
        // through originalBitmap.
        this.sourceBitmap = scaleBitmap(this.sourceBitmap, this.screenWidth, this.screenHeight);
        // The layouts are sized to the screen-fitted bitmap that they show.
        this.rootLayout.getLayoutParams().width = this.sourceBitmap.getWidth();
        this.rootLayout.getLayoutParams().height = this.sourceBitmap.getHeight();
        this.imageView.getLayoutParams().width = this.sourceBitmap.getWidth();
        this.imageView.getLayoutParams().height = this.sourceBitmap.getHeight();
        this.imageView.setImageBitmap(this.sourceBitmap);
        this.effectsScroll.setVisibility(View.INVISIBLE);
        this.backButton = (ImageView) findViewById(R.id.back_to_go);
        // Each listener gets this activity twice, once as the Context and once as the activity.
        this.backButton.setOnClickListener(new EffectBackClickListener(this, this));
        this.effectButton.setOnClickListener(new ToggleClickListener(this, this));
        this.eraserButton.setOnClickListener(new EraseClickListener(this, this));
        this.doneButton.setOnClickListener(new EraseSaveClickListener(this, this));
    }

    /**
     * Fits the bitmap into maxWidth by maxHeight by the smaller of the two axis ratios, so the
     * aspect ratio is kept and the result may grow as well as shrink. Example: 2000x1000 into
     * 1080x1620 gives min(0.54, 1.62) = 0.54, so 1080x540; 500x500 into the same bounds gives
     * min(2.16, 3.24) = 2.16, so 1080x1080.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaledWidth = maxWidth;
        float scaledHeight = maxHeight;
        // When the size already matches exactly, the bounds are used as given and
        // createScaledBitmap still makes a same-size copy.
        if (!(height == maxHeight && width == maxWidth)) {
            // Keeps the aspect ratio while fitting into the given bounds
            float min = Math.min((float) maxWidth / width, (float) maxHeight / height);
            scaledWidth = width * min;
            scaledHeight = min * height;
        }
        // The float sizes are truncated by the int cast, so 1079.9 becomes 1079; true asks for
        // bilinear filtering while scaling.
        return Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, true);
    }

    /**
     * Writes the bitmap as a PNG into a folder named after the app at the root of external
     * storage, then adds it to the MediaStore images table. A null or recycled bitmap is skipped,
     * leaving savedUri unchanged.
     */
    public void saveBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            File appDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The name holds the save's time, so a new save never replaces an earlier image.
            File file = new File(appDir, String.format("%s_%d.png", getResources().getString(R.string.app_name), System.currentTimeMillis()));
            // Runs only if a file with this exact name already exists and can be deleted; it is
            // then recreated empty before writing.
            if (file.exists() && file.delete()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            } catch (Throwable th) {
                // Errors are ignored; the file is still registered below
            }
            // The file is registered once, and savedUri points at it, even when writing failed.
            ContentValues values = new ContentValues(3);
            // These keys are the MediaStore title, MIME type and file-path columns; the path is
            // what ties the row to the written file.
            values.put("title", getResources().getString(R.string.app_name));
            values.put("mime_type", "image/png");
            values.put("_data", file.getAbsolutePath());
            this.savedUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }


    /**
     * Picks a filter by the clicked view's id. Each effect case first rebuilds effectBitmap from
     * sourceBitmap, so filters never stack: picking one effect after another shows only the last
     * one over the fitted image. The original case shows originalBitmap unfiltered, and any other
     * id does nothing.
     */
    public void applyFilter(View view) {
        switch (view.getId()) {
            case R.id.effect1:
                prepareEffectBitmap();
                Filter filter = new Filter();
                // Saturation above 1.0 makes colours stronger; effect20 uses 4.3 for a stronger
                // version of this.
                filter.addSubFilter(new SaturationSubfilter(2.3f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect10:
                prepareEffectBitmap();
                filter = new Filter();
                // Colour overlay takes a depth of 100 and red, green and blue fractions from 0 to
                // 1; the cases below differ only in those fractions.
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.8f, 0.0f, 0.5f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect11:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 1.0f, 0.5f, 0.0f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect12:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.0f, 0.0f, 1.0f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect13:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 1.0f, 0.5f, 0.0f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect14:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.3f, 0.0f, 0.8f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect15:
                prepareEffectBitmap();
                filter = new Filter();
                // Vignette darkens the edges; it needs a Context because the library loads its
                // vignette image from resources.
                filter.addSubFilter(new VignetteSubfilter(getApplicationContext(), 200));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect16:
                prepareEffectBitmap();
                filter = new Filter();
                // Tone curve on the combined RGB channel only: inputs 0 and 255 stay fixed while
                // 100 is lifted to 159, brightening the mid-tones; the null arrays leave the
                // separate red, green and blue curves unchanged.
                filter.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0, 0), new Point(100, 159), new Point(255, 255)}, null, null, null));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect17:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.8f, 0.0f, 0.0f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect18:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.0f, 0.6f, 0.0f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect19:
                prepareEffectBitmap();
                filter = new Filter();
                // Same curve shape as effect16 but 100 maps to 200, so the mid-tones brighten
                // more.
                filter.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0, 0), new Point(100, 200), new Point(255, 255)}, null, null, null));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect2:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.7f, 0.0f, 1.0f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect20:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new SaturationSubfilter(4.3f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;

            case R.id.effect3:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.0f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect4:
                prepareEffectBitmap();
                filter = new Filter();
                // Contrast factor 1.2 raises contrast by a fifth; 1.0 would leave the image
                // unchanged.
                filter.addSubFilter(new ContrastSubFilter(1.2f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect5:
                prepareEffectBitmap();
                filter = new Filter();
                // Adds 30 to each colour channel's brightness.
                filter.addSubFilter(new BrightnessSubFilter(30));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect6:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.0f, 0.4f, 1.0f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect7:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.5f, 0.5f, 0.5f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect8:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.1f, 1.0f, 0.8f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.effect9:
                prepareEffectBitmap();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.3f, 0.5f, 0.0f));
                this.imageView.setImageBitmap(filter.processFilter(this.effectBitmap));
                return;
            case R.id.original:
                // Shown without a filter; originalBitmap may be larger than the view, which was
                // sized to the fitted image in onCreate.
                this.imageView.setImageBitmap(this.originalBitmap);
                return;
            default:
                return;
        }
    }

    /**
     * Shows sourceBitmap, then draws the view's drawable into a new mutable ARGB_8888 bitmap of
     * the drawable's intrinsic size. The filter then runs on this copy, and sourceBitmap itself is
     * never passed to it.
     */
    public void prepareEffectBitmap() {
        this.imageView.setImageBitmap(this.sourceBitmap);
        Drawable drawable = this.imageView.getDrawable();
        this.effectBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(this.effectBitmap));
    }

    /**
     * Renders the root layout, with whatever the image view shows, into a new bitmap. The
     * drawing-cache copy b1 only supplies the size; the returned b2 is drawn fresh from the view,
     * and the cache is switched off again in between.
     */
    public Bitmap captureRootView() {
        View v = findViewById(R.id.rootRelative);
        v.setDrawingCacheEnabled(true);
        Bitmap b1 = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        Bitmap b2 = Bitmap.createBitmap(b1.getWidth(), b1.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b2));
        return b2;
    }

    public void loadInterstitialAd() {
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.full));
        // The request is built with the test device id from resources, so that device receives
        // test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
        this.interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result with request code 2 and result code 2 is handled; the new image must
        // come back as a URI string in the "erase_image" extra.
        if (requestCode == 2 && resultCode == 2) {
            InputStream imageStream = null;
            try {
                imageStream = getContentResolver().openInputStream(Uri.parse(data.getStringExtra("erase_image")));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // The erased image can't be opened, so the current one stays.
                return;
            }
            this.sourceBitmap = BitmapFactory.decodeStream(imageStream);
            try {
                imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.imageWidth = this.sourceBitmap.getWidth();
            this.imageHeight = this.sourceBitmap.getHeight();
            // Unlike onCreate, the erased image is not passed through scaleBitmap, so the layouts
            // take its decoded size as it is.
            this.rootLayout.getLayoutParams().width = this.imageWidth;
            this.rootLayout.getLayoutParams().height = this.imageHeight;
            this.imageView.getLayoutParams().width = this.imageWidth;
            this.imageView.getLayoutParams().height = this.imageHeight;
            System.out.println("#### width" + this.imageWidth + "height_i" + this.imageHeight);
            // The erased image becomes the new original, so the "original" pick no longer shows
            // the first decoded image.
            this.originalBitmap = this.sourceBitmap.copy(this.sourceBitmap.getConfig(), true);
            this.imageView.setImageBitmap(this.sourceBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // With an ad ready, the ad is shown and its listener takes over; without one, the activity
        // finishes at once.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.setAdListener(new EffectAdListener(this));
            this.interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        Runtime.getRuntime().gc();
        // effectBitmap exists only once a filter has been applied, hence the null check.
        if (this.effectBitmap != null) {
            this.effectBitmap.recycle();
            this.effectBitmap = null;
        }
        // The two bitmaps are recycled only together; if either is null, neither is recycled here.
        if (!(this.originalBitmap == null || this.sourceBitmap == null)) {
            this.originalBitmap.recycle();
            this.sourceBitmap.recycle();
            this.originalBitmap = null;
            this.sourceBitmap = null;
        }
        // Removes the whole cache directory, including the directory itself, through
        // deleteRecursively.
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }
}
