package free.makeup.youcam;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Editor: puts an overlay item on the photo, lets the user move, scale, turn and flip it, merges
 * it in, and sends the result to the effects or share screen.
 */
public class Imageselection extends Activity implements View.OnTouchListener {
    /**
     * Request code for Effect_Activity, checked in onActivityResult.
     */
    static final int REQUEST_EFFECT = 4;
    /**
     * Tab n uses TAB_ARRAYS[n - 1], so tabs are numbered 1 to 6.
     */
    static final int[] TAB_ARRAYS = {R.array.overlay_tab1, R.array.overlay_tab2, R.array.overlay_tab3,
            R.array.overlay_tab4, R.array.overlay_tab5, R.array.overlay_tab6};

    Uri imageUri;
    Bitmap originalBitmap, savedImage;
    RelativeLayout rootLayout;
    ImageView baseImageView, imageView, flipButton, colorOverlay;
    TextView effectLabel;
    View progressView, bottomBar, mainBar, overlayBar, itemBar;
    LinearLayout itemStrip;
    SeekBar seekBar, rotateSeekBar;
    InterstitialAd interstitialAd;

    // The overlay transform; the seek bar and gesture listeners change it. minScale is the
    // pinch's lower clamp (ScaleGestureListener).
    float scale = 1F, minScale = 0.1F, rotationDegrees, translateX, translateY;
    /**
     * Ranges from 0 to 255. At 255 the overlay is fully opaque.
     */
    int alpha = 255;
    Matrix matrix = new Matrix();
    Matrix zoomMatrix = new Matrix();
    int seekValue;
    int fitWidth, fitHeight, layoutWidth, layoutHeight;
    boolean layoutReady, flipped;
    // Category whose items the strip shows (1 to 6).
    int currentTab;
    // Marked by the effect (3) and share (2) listeners; pendingAction by the reset button (4).
    int selectedTab;
    int pendingAction;

    ScaleGestureDetector scaleDetector, zoomDetector;
    RotationGestureDetector rotationDetector;
    MoveGestureDetector dragDetector;
    ShoveGestureDetector alphaDetector;
    Handler handler;
    ColorCycleRunnable colorCycle;
    AdLoadedReceiver adLoadedReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageselection);
        loadInterstitialAd();
        rootLayout = findViewById(R.id.rootRelative);
        baseImageView = findViewById(R.id.baseImageView);
        imageView = findViewById(R.id.imageView);
        flipButton = findViewById(R.id.flip);
        colorOverlay = findViewById(R.id.colorOverlay);
        effectLabel = findViewById(R.id.effectLabel);
        progressView = findViewById(R.id.progressView);
        bottomBar = findViewById(R.id.bottomBar);
        mainBar = findViewById(R.id.mainBar);
        overlayBar = findViewById(R.id.overlayBar);
        itemBar = findViewById(R.id.itemBar);
        itemStrip = findViewById(R.id.itemStrip);
        seekBar = findViewById(R.id.seekBar);
        rotateSeekBar = findViewById(R.id.rotateSeekBar);

        // Required extra: the photo's Uri as a string.
        imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
        loadImage(false);
        setControlsVisible(true);
        resetEditor();

        findViewById(R.id.tab1).setOnClickListener(new Tab1ClickListener(this, this));
        findViewById(R.id.tab2).setOnClickListener(new Tab2ClickListener(this, this));
        findViewById(R.id.tab3).setOnClickListener(new Tab3ClickListener(this));
        findViewById(R.id.tab4).setOnClickListener(new Tab4ClickListener(this));
        findViewById(R.id.tab5).setOnClickListener(new Tab5ClickListener(this));
        findViewById(R.id.tab6).setOnClickListener(new Tab6ClickListener(this));
        findViewById(R.id.effects).setOnClickListener(new EffectClickListener(this, this));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.reload).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.link).setOnClickListener(new ShareLinkClickListener(this));
        flipButton.setOnClickListener(new FlipClickListener(this, this));
        findViewById(R.id.merge).setOnClickListener(new SaveEditedClickListener(this));
        findViewById(R.id.close).setOnClickListener(new ResetClickListener(this));
        findViewById(R.id.reset).setOnClickListener(new ResetImageClickListener(this));
        seekBar.setOnSeekBarChangeListener(new ScaleSeekBarListener(this, this));
        rotateSeekBar.setOnSeekBarChangeListener(new RotateSeekBarListener(this, this));

        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureListener(this, this));
        rotationDetector = new RotationGestureDetector(this, new RotateGestureListener(this, this));
        dragDetector = new MoveGestureDetector(this, new DragGestureListener(this, this));
        alphaDetector = new ShoveGestureDetector(this, new AlphaGestureListener(this, this));
        zoomDetector = new ScaleGestureDetector(this, new ZoomGestureListener(this, this));
        imageView.setOnTouchListener(this);
        // The root gets the same listener. onTouch tells overlay touches from the rest by the view
        // passed in.
        findViewById(R.id.root).setOnTouchListener(this);

        handler = new Handler();
        colorCycle = new ColorCycleRunnable(this, handler);
        // The colour cycle starts 2 seconds after creation. onDestroy removes it.
        handler.postDelayed(colorCycle, 2000L);
        adLoadedReceiver = new AdLoadedReceiver(this);
        // Must stay paired with the unregister in onDestroy. Unregistering a receiver that is not
        // registered throws.
        registerReceiver(adLoadedReceiver, new IntentFilter("free.makeup.youcam.AD_LOADED"));
    }

    /**
     * Touch on the overlay moves, scales and turns it; touch anywhere else zooms the photo.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == imageView) {
            // Scale and drag see every event, including the first finger down.
            scaleDetector.onTouchEvent(event);
            // These two read a second pointer, so they only get events that have one.
            if (event.getPointerCount() > 1) {
                rotationDetector.onTouchEvent(event);
                alphaDetector.onTouchEvent(event);
            }
            dragDetector.onTouchEvent(event);
            // Rebuilt after every event from the fields the listeners changed.
            applyOverlayMatrix();
        } else {
            zoomDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Builds the overlay matrix as the seek bar listeners do: scale, rotate about the scaled
     * centre, then move that centre to translateX, translateY.
     */
    void applyOverlayMatrix() {
        // Centre of the scaled layer. An 800x600 layer at scale 1.5 has its centre at (600, 450).
        float cx = (fitWidth * scale) / 2F;
        float cy = (fitHeight * scale) / 2F;
        matrix.reset();
        matrix.postScale(scale, scale);
        // Rotating after scaling turns the scaled layer about its own centre.
        matrix.postRotate(rotationDegrees, cx, cy);
        // Moves that centre to (translateX, translateY). Scale and rotation leave it there.
        matrix.postTranslate(translateX - cx, translateY - cy);
        imageView.setImageMatrix(matrix);
        imageView.setAlpha(alpha);
    }

    void fitLayout(int w, int h) {
        // Centres the overlay in a w by h layout.
        translateX = w / 2F;
        translateY = h / 2F;
        applyOverlayMatrix();
    }

    /**
     * Decodes imageUri, fits it into the image area and shows it; FitPreDrawListener then sizes
     * the views to it (and centres the overlay when fit is true).
     */
    void loadImage(boolean fit) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap photo = BitmapFactory.decodeStream(in);
        View area = (View) rootLayout.getParent();
        int w = area.getWidth();
        int h = area.getHeight();
        if (w == 0 || h == 0) {
            // Not laid out yet: the bars below the image area take 224 dp, the rest covers the
            // status bar.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = (int) (dm.heightPixels - 250 * dm.density);
        }
        // The fit keeps the aspect ratio. A 1080x1600 area and a 3000x2000 photo give min(0.36,
        // 0.8) = 0.36, which is 1080x720.
        float factor = Math.min((float) w / photo.getWidth(), (float) h / photo.getHeight());
        fitWidth = (int) (photo.getWidth() * factor);
        fitHeight = (int) (photo.getHeight() * factor);
        // The area wraps the photo again, so a photo of another size is measured afresh.
        rootLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        baseImageView.getLayoutParams().width = fitWidth;
        baseImageView.getLayoutParams().height = fitHeight;
        // The view holds a scaled copy, so captures come out at the fitted size, not at the
        // photo's size.
        baseImageView.setImageBitmap(Bitmap.createScaledBitmap(photo, fitWidth, fitHeight, true));
        baseImageView.getViewTreeObserver().addOnPreDrawListener(new FitPreDrawListener(this, rootLayout, fit));
    }

    /**
     * Shows the items of category n in the strip and switches to the overlay controls.
     */
    void selectTab(int n) {
        currentTab = n;
        itemStrip.removeAllViews();
        // n must be 1 to 6; any other value falls outside TAB_ARRAYS.
        TypedArray items = getResources().obtainTypedArray(TAB_ARRAYS[n - 1]);
        // 56 dp in pixels, for example 168 at density 3.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length(); i++) {
            ImageButton button = new ImageButton(this);
            button.setImageResource(items.getResourceId(i, 0));
            button.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // i is the item's index in the category, which onTabClicked receives.
            button.setOnClickListener(new IndexedClickListener(this, i));
            itemStrip.addView(button, new LinearLayout.LayoutParams(size, size));
        }
        // A TypedArray is shared and must be recycled after use.
        items.recycle();
        itemBar.setVisibility(View.VISIBLE);
        setControlsVisible(false);
    }

    /**
     * Item i of the current category becomes the overlay, unflipped, at its starting transform.
     */
    void onTabClicked(View view, int i) {
        // Reads the category that selectTab chose last, so selectTab must have run first.
        TypedArray items = getResources().obtainTypedArray(TAB_ARRAYS[currentTab - 1]);
        Bitmap item = BitmapFactory.decodeResource(getResources(), items.getResourceId(i, 0));
        items.recycle();
        // The matrix treats the overlay as a layer of the photo's fitted size, so the item is
        // centred on such a layer.
        originalBitmap = Bitmap.createBitmap(fitWidth, fitHeight, Bitmap.Config.ARGB_8888);
        // Centred on a fitted-size layer. An 800x600 layer and a 200x100 item put the item at
        // (300, 250). A larger item is clipped at the layer's edges.
        new Canvas(originalBitmap).drawBitmap(item, (fitWidth - item.getWidth()) / 2F,
                (fitHeight - item.getHeight()) / 2F, null);
        imageView.setImageBitmap(originalBitmap);
        // FlipClickListener reads flipped == true as "showing the original, the next click mirrors".
        flipped = true;
        flipButton.setImageResource(R.drawable.flip_1);
        resetImage();
    }

    /** Puts the overlay's scale, rotation and position back to where an item starts. */
    void resetImage() {
        scale = 1F;
        rotationDegrees = 0F;
        alpha = 255;
        // The seek bars go back to their starting positions. fitLayout runs last, so the matrix is
        // built from the reset values.
        seekBar.setProgress(100000);
        rotateSeekBar.setProgress(90);
        // Centres the overlay in the layout size recorded last.
        fitLayout(layoutWidth, layoutHeight);
    }

    /**
     * Mode 2 mirrors left to right, mode 1 turns the bitmap upside down.
     */
    static Bitmap transformBitmap(Bitmap bitmap, int mode) {
        Matrix m = new Matrix();
        if (mode == 1) {
            // Scaling is about the origin. createBitmap moves the result back into its own bounds,
            // so no translate is needed.
            m.preScale(1F, -1F);
        } else if (mode == 2) {
            m.preScale(-1F, 1F);
        }
        // With any other mode the matrix is the identity, and createBitmap may return the same
        // bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** true: the main controls; false: the overlay controls. */
    void setControlsVisible(boolean main) {
        // INVISIBLE keeps each bar's layout space, so switching does not shift other views.
        mainBar.setVisibility(main ? View.VISIBLE : View.INVISIBLE);
        overlayBar.setVisibility(main ? View.INVISIBLE : View.VISIBLE);
    }

    void resetEditor() {
        itemStrip.removeAllViews();
        itemBar.setVisibility(View.INVISIBLE);
    }

    /** The image area as drawn: the photo with the overlay (and the name strip when shown). */
    private Bitmap captureImageArea() {
        // Takes rootLayout's laid-out size. A width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(rootLayout.getWidth(), rootLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the views, so the result is at view resolution, not at the photo's size.
        rootLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Merges the overlay into the photo. */
    public void mergeOverlay(View view) {
        showSavedImage(captureImageArea());
    }

    /**
     * Writes the image area as PNG to the app's folder (the one Effect_Activity.saveBitmap and the
     * album use), registers it with the media store and points imageUri at it.
     */
    Bitmap saveCurrentImage() {
        Bitmap bitmap = captureImageArea();
        String appName = getResources().getString(R.string.app_name);
        // A folder named after the app at the root of external storage.
        File appDir = new File(Environment.getExternalStorageDirectory() + "/" + appName);
        if (!appDir.exists()) {
            // If creation fails, the write below throws and the exception is printed.
            appDir.mkdirs();
        }
        // The millisecond timestamp keeps names distinct between saves.
        File file = new File(appDir, appName + "_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Registers the file with the media store by its path.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        // Later loads read this saved file instead of the earlier photo.
        imageUri = Uri.fromFile(file);
        return bitmap;
    }

    void showSavedImage(Bitmap bitmap) {
        baseImageView.setImageBitmap(bitmap);
        // The overlay is now part of the base image, so the overlay view is emptied.
        imageView.setImageBitmap(null);
    }

    boolean isNetworkAvailable() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager manager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full));
        // Requests from the device with this test id get test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Effect_Activity answers 3 with the edited photo in "erase_image".
        if (requestCode == REQUEST_EFFECT && resultCode == 3) {
            // Loads the edited photo and drops the current overlay.
            imageUri = Uri.parse(data.getStringExtra("erase_image"));
            loadImage(false);
            imageView.setImageBitmap(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the colour cycle from posting after the activity is gone.
        handler.removeCallbacks(colorCycle);
        unregisterReceiver(adLoadedReceiver);
        super.onDestroy();
    }
}
