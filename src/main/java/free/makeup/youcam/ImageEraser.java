/*
 * Hosts the screen for erasing parts of an image. onCreate decodes the source bitmap from the
 * launching intent, either a path list or a content URI, wraps it in an EraserView placed as the
 * paint layout's bottom child, and wires tool buttons and three sliders to listener classes that
 * write into this activity's package-visible fields and call the view. The chosen tool lives in
 * static mode flags plus selectedToolLayout, the highlighted entry. saveImage commits any pending
 * edit and posts SaveImageTask, which writes the PNG through saveBitmap and returns its URI. An
 * interstitial ad loads at start and may show on back press.
 */
package free.makeup.youcam;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageEraser extends AppCompatActivity 
		implements View.OnClickListener

{
	/**
	 * Created and loaded by loadInterstitialAd in onCreate; onBackPressed shows it only if loading
	 * has finished.
	 */
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	 /**
	  * Written by BrushSeekListener and BrushSizeSeekListener with the raw slider progress.
	  */
	 int brushSize;
	 /**
	  * Written by DistanceSeekListener as progress plus 50.
	  */
	 int offsetDistance;
	  /**
	   * Written by ThresholdSeekListener with the raw progress of the threshold slider, whose
	   * maximum is 50.
	   */
	  int thresholdSize;
	private  int sourceWidth;
	private  int sourceHeight;
	 SeekBar sizeSeekBar;
	 SeekBar distanceSeekBar;
	 SeekBar thresholdSeekBar;
	 String imageName;
	 LinearLayout progressBar;
	   /**
	    * Comes from the intent extra "value", which defaults to 0; only a value of 1 makes
	    * onCreate read the "array_list" path list.
	    */
	   int sourceType;
	 Uri imageUri = null;
	 /**
	  * Set only by saveBitmap, once the PNG has been written; SaveImageTask treats null as a
	  * failed save.
	  */
	 Uri savedUri;
	 EraserView eraserView;
	 /**
	  * Filled by SaveImageTask, either from the eraser view or from the drawing cache of the paint
	  * layout's first child.
	  */
	 Bitmap resultBitmap;
	final Context context = this;
	ImageView closeButton;
	ImageView adNativeButton;
	RelativeLayout adNativeLayout;
	 /**
	  * Decoded in onCreate from the intent and handed to EraserView; onDestroy recycles it and
	  * sets it to null.
	  */
	 Bitmap sourceBitmap;
	 
	private ImageView drawButton;
	private ImageView zoomButton;
	private ImageView undoButton;
	private ImageView redoButton;
	private ImageView backButton;
	private ImageView autoEraseButton;
	private ImageView sliderBrush;
	
	/**
	 * These mode flags are static, so they are shared across instances and keep their values
	 * between launches of the screen, since onCreate never resets them.
	 */
	public static  boolean autoEraseMode =false;
	public static  boolean drawMode =true;
	public static  boolean eraseMode =true;
	public static  boolean zoomMode =true;
	
	RelativeLayout thresholdLayout;
	/**
	 * The tool entry currently highlighted. Each tool handler first sets the old entry back to
	 * white and then highlights its own.
	 */
	LinearLayout selectedToolLayout;
    RelativeLayout seekbarLayout;
	
    ImageView brushImage;
    
	/**
	 * Scales only one side to its bound and keeps the aspect ratio. Portrait images are fitted to
	 * maxHeight; square and landscape images are fitted to maxWidth. For example, 1000x2000 with
	 * maxHeight 1600 becomes 800x1600, and 2000x1000 with maxWidth 1080 becomes 1080x540. The
	 * other side is not checked against its bound.
	 */
	public static Bitmap scaleToFit(Bitmap bmp, int maxWidth, int maxHeight) {

		if (bmp.getHeight() > bmp.getWidth()) {
			bmp = Bitmap.createScaledBitmap(bmp, (int) ((float) maxHeight / bmp.getHeight() * bmp.getWidth()),
					maxHeight, true);
		} else {
			bmp = Bitmap.createScaledBitmap(bmp, maxWidth, (int) ((float) maxWidth / bmp.getWidth() * bmp.getHeight()),
					true);
		}

		return bmp;

	}

	 /**
	  * Set in onCreate to the display width in pixels.
	  */
	 static int screenWidth;

	public static void clearCache(Context context) {
		try {
			// Any exception while clearing is swallowed, so the caller never sees a failure.
			File dir = context.getCacheDir();
			deleteRecursive(dir);
		} catch (Exception e) {}
	}

	/**
	 * Recursively delete everything in {@code path}.
	 */
	public static boolean deleteRecursive(File path) {
		// Returns false for null, or for a path that is neither a directory nor a file. Inside a
		// directory it stops at the first child it fails to delete, so any remaining children are
		// left in place.
		if (path != null) {
			if (path.isDirectory()) {
				for (String child : path.list()) {
					if (!deleteRecursive(new File(path, child))) {
						return false;
					}
				}
				// The directory itself is deleted only after its children, because a directory
				// that still holds entries cannot be deleted.
				return path.delete();
			} else if (path.isFile()) {
				return path.delete();
			}
		}
		return false;
	}

	 boolean pendingFlag = false;
	 
	@Override
	public  void onClick(View v) {
		
		// The draw control selects the l_zoom entry, sets zoomMode and hides the brush slider
		// panel; it leaves the eraser view as it is.
		if (drawButton.equals(v)) {

			  zoomMode =true;
			  eraseMode = false;
			  autoEraseMode =false;
			
			if (selectedToolLayout != null)
				selectedToolLayout.setBackgroundColor(Color
						.parseColor("#FFFFFF"));
			
		
			selectedToolLayout = (LinearLayout) findViewById(R.id.l_zoom);
			selectedToolLayout.setBackgroundColor(Color.parseColor("#44444444"));
		
			seekbarLayout.setVisibility(RelativeLayout.INVISIBLE);
		}

		else if (zoomButton.equals(v)) {

			if (selectedToolLayout != null)
				selectedToolLayout.setBackgroundColor(Color
						.parseColor("#FFFFFF"));
			
			selectedToolLayout = (LinearLayout) findViewById(R.id.l_erase);
			selectedToolLayout.setBackgroundColor(Color.parseColor("#44444444"));
			zoomMode =false;
		   eraseMode = true;
		   autoEraseMode =false;
	
		   eraserView.setEraseEnabled(eraseMode);
			thresholdLayout.setVisibility(RelativeLayout.INVISIBLE);
			eraserView.resetTouch();
			eraserView.refresh();

		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		 
		setContentView(R.layout.activity_image_eraser);
		// Loading starts here; onBackPressed shows the ad only if loading has finished by then.
		loadInterstitialAd();
		
		 DisplayMetrics metrics = getResources().getDisplayMetrics();
		 int width = metrics.widthPixels;
		 int height = metrics.heightPixels;
		 
		
		 brushImage = (ImageView) findViewById(R.id.brush);
		screenWidth = width;

		sizeSeekBar = (SeekBar) findViewById(R.id.seek);
		distanceSeekBar = (SeekBar) findViewById(R.id.seek_distance);
		thresholdSeekBar = (SeekBar) findViewById(R.id.seek_thresold);
		thresholdLayout = (RelativeLayout) findViewById(R.id.Threshold_layout);
		thresholdLayout.setVisibility(RelativeLayout.INVISIBLE);
		progressBar = (LinearLayout) findViewById(R.id.progress_bar);
		progressBar.setVisibility(View.INVISIBLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		drawButton = (ImageView) findViewById(R.id.draw);
		zoomButton = (ImageView) findViewById(R.id.zoom);
		
		undoButton = (ImageView) findViewById(R.id.undo);
		backButton = (ImageView) findViewById(R.id.back);
		redoButton = (ImageView) findViewById(R.id.redo);
		autoEraseButton = (ImageView) findViewById(R.id.auto_erase);
		seekbarLayout = (RelativeLayout) findViewById(R.id.seekbar_layout);
		seekbarLayout.setVisibility(RelativeLayout.INVISIBLE);
	

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		undoButton.setOnClickListener(new UndoClickListener(this, this));
	
		redoButton .setOnClickListener(new RedoClickListener(this, this));
		
		scheduleColorCycle();

		backButton.setOnClickListener(new BackClickListener(this,this));
		drawButton.setOnClickListener(this);
		zoomButton.setOnClickListener(this);

		if (selectedToolLayout != null)
			selectedToolLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		selectedToolLayout = (LinearLayout) findViewById(R.id.l_zoom);
		selectedToolLayout.setBackgroundColor(Color.parseColor("#44444444"));

		// getExtras() may be null, so these two are read through the intent, which allows that.
		final Bundle extra = getIntent().getExtras();
		// A missing "value" extra reads as 0, which skips the path-list branch.
		sourceType = getIntent().getIntExtra("value", 0);
		imageName = getIntent().getStringExtra("name");

		if (sourceType == 1 && extra != null) {

			ArrayList<String> imgList = extra.getStringArrayList("array_list");
			System.out.println(imgList);
			// When value is 1, the extras must hold a non-empty "array_list"; only the first path
			// in it is decoded.
			if (imgList.get(0) != null) {
				sourceBitmap = BitmapFactory.decodeFile(imgList.get(0));
				sourceWidth = sourceBitmap.getWidth();
				sourceHeight = sourceBitmap.getHeight();

			}
		}

		// This URI is read after the path list, so if both are present the bitmap decoded from the
		// URI replaces the one from the list.
		String myUriString = getIntent().getStringExtra("image_Uri");
		if (myUriString != null) {
			imageUri = Uri.parse(myUriString);

			InputStream imageStream = null;
			try {
				imageStream = getContentResolver().openInputStream(imageUri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// The image can't be opened, so there is nothing to erase.
				finish();
				return;
			}

			sourceBitmap = BitmapFactory.decodeStream(imageStream);
			try {
				// The stream is closed once it has been decoded; a failure to close is only
				// logged.
				imageStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			sourceWidth = sourceBitmap.getWidth();
			sourceHeight = sourceBitmap.getHeight();

		}
		
	
		

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.paintlayout);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		adNativeButton = (ImageView) findViewById(R.id.admobNativeButton);
		adNativeLayout = (RelativeLayout) findViewById(R.id.admobNativeAdsShow);
		adNativeLayout.setVisibility(RelativeLayout.INVISIBLE);
		
		closeButton = (ImageView) findViewById(R.id.close);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);

		Resources res = getResources();
		DisplayMetrics d = res.getDisplayMetrics();

		 width = d.widthPixels;
		System.out.println("WIDTH -------" + width);
		

		autoEraseButton.setOnClickListener(new AutoEraseClickListener(this, this));
		
		int dWidth = 0;
		int dHeight = 0;

		
		res = getResources();
		d = res.getDisplayMetrics();

		 dWidth = d.widthPixels;
		 // The height is the screen height less 120 dp, converted to pixels with the display
		 // density. For example, a 1920 px tall screen at density 2.0 gives 1920 − 240 = 1680.
		 dHeight = d.heightPixels- (int) (120 * res.getDisplayMetrics().density);
		 
		 
		 
	
		if (sourceBitmap == null) {
			// No image came with the intent, so there is nothing to erase.
			finish();
			return;
		}
		int i_width=sourceBitmap.getWidth();
		System.out.print("I_width"+i_width+"I_height"+sourceBitmap.getHeight());
		System.out.println("^^^^^^^^^^^^^^^^^"+scaleToFit(sourceBitmap, dWidth, dHeight));
		
		
		
		// LayoutSizeListener receives the layout and the available size, and runs before the
		// layout is next drawn.
		ViewTreeObserver viewTreeObserver = layout.getViewTreeObserver();
		viewTreeObserver
				.addOnPreDrawListener(new LayoutSizeListener(this,layout,dWidth, dHeight));
		
		
		
		
	
		  eraserView = new EraserView(this, sourceBitmap);
		
		// Index 0 places the eraser view beneath the layout's other children. SaveImageTask relies
		// on child 0 being this view when it falls back to the drawing cache.
		layout.addView(eraserView, 0);
		eraserView.setBackgroundColor(Color.TRANSPARENT);
	
		

		/*************** BRUSH SIZE SEEKBAR ***************/

		sizeSeekBar.setMax(100);

		// The progress is set before the listener is attached, so this starting value does not
		// reach brushSize or the eraser view.
		sizeSeekBar.setProgress(30);
		sizeSeekBar.setVisibility(View.VISIBLE);
		sizeSeekBar.setOnSeekBarChangeListener(new BrushSeekListener(this, this));

		/*************** DISTANCE SIZE SEEKBAR ***************/

		distanceSeekBar.setMax(200);

		// Once DistanceSeekListener maps it, progress 100 corresponds to an offset of 150.
		distanceSeekBar.setProgress(100);

		distanceSeekBar.setVisibility(View.VISIBLE);

		distanceSeekBar
				.setOnSeekBarChangeListener(new DistanceSeekListener(this));
		
		/*************** THRESHOLD SEEKBAR ***************/

		thresholdSeekBar.setMax(50);

		thresholdSeekBar.setProgress(20);

		thresholdSeekBar.setVisibility(View.VISIBLE);

		thresholdSeekBar
				.setOnSeekBarChangeListener(new ThresholdSeekListener(this));

		// Modes 1, 2 and 3 highlight l_zoom, l_erase and l_auto_erase; any other mode leaves the
		// current highlight as it is.
		int mode = eraserView.getMode();

		/*************** Highlight the tool matching the view's current mode ***************/

		switch (mode) {
		case 1:
			if (selectedToolLayout != null)
				selectedToolLayout.setBackgroundColor(Color
						.parseColor("#FFFFFF"));
			selectedToolLayout = (LinearLayout) findViewById(R.id.l_zoom);
			selectedToolLayout.setBackgroundColor(Color.parseColor("#44444444"));

			break;
		case 2:
			if (selectedToolLayout != null)
				selectedToolLayout.setBackgroundColor(Color
						.parseColor("#FFFFFF"));
			selectedToolLayout = (LinearLayout) findViewById(R.id.l_erase);
			selectedToolLayout.setBackgroundColor(Color.parseColor("#44444444"));

			break;
		case 3:
			if (selectedToolLayout != null)
				selectedToolLayout.setBackgroundColor(Color
						.parseColor("#FFFFFF"));
			selectedToolLayout = (LinearLayout) findViewById(R.id.l_auto_erase);
			selectedToolLayout.setBackgroundColor(Color.parseColor("#44444444"));

			break;

		default:
			break;
		}
		
		System.gc();
	

	}

	@Override
	protected void onDestroy() {
		Runtime.getRuntime().gc();

		if (sourceBitmap != null) {
			sourceBitmap.recycle();

			sourceBitmap = null;

		}
		// deleteRecursive also deletes the cache directory itself, along with everything inside
		// it.
		clearCache(this);
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();

		super.onDestroy();

	}


	/*******************************************

      SAVE IMAGE METHOD .
      Saves the edited image after a short delay and
      returns its URI to the calling activity
    
    ********************************************/
	

	 public void saveImage(View view) {
		 
		 // The pending edit is committed before saving, so it is part of the bitmap that
		 // SaveImageTask reads.
		 if (eraserView.hasPendingEdit()) {
				
				eraserView.commitPendingEdit();

			}
		
		  
		  progressBar.setVisibility(View.VISIBLE);
		
		 Handler handler = new Handler();
		 // The save runs on the main thread one second after the progress bar is made visible.
		 handler.postDelayed(new SaveImageTask(this), 1000);
		 		 

		 }

	 

	/**
	 * Toggles the brush size slider. When the slider is reopened, its range is reset and
	 * BrushSizeSeekListener replaces the current listener. setProgress(30) runs while the old
	 * listener is still attached, so any change to 30 goes through the old listener.
	 */
	public void showSlider(View v) {
		ImageButton b = (ImageButton) findViewById(R.id.brush);
		
		if (sizeSeekBar.getVisibility() == View.VISIBLE) {

			sizeSeekBar.setVisibility(View.INVISIBLE);

		}

		else {
			sizeSeekBar.setVisibility(View.VISIBLE);
			/*************** BRUSH SIZE SEEKBAR ***************/

			sizeSeekBar.setMax(100);
			sizeSeekBar.setProgress(30);
			sizeSeekBar.setVisibility(View.VISIBLE);
			sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));

		}

		

	}

	/**
	 * Highlights the l_brush entry, hides the threshold panel and toggles the brush slider panel.
	 */
	public void SLider_Show(View v) {
		
		if (selectedToolLayout != null)
			selectedToolLayout.setBackgroundColor(Color
					.parseColor("#FFFFFF"));
		selectedToolLayout = (LinearLayout) findViewById(R.id.l_brush);
		selectedToolLayout.setBackgroundColor(Color.parseColor("#44444444"));
		thresholdLayout.setVisibility(RelativeLayout.INVISIBLE);
		sliderBrush = (ImageView) findViewById(R.id.brush);
		if (seekbarLayout.getVisibility() == View.VISIBLE) {

			seekbarLayout.setVisibility(View.INVISIBLE);

		}

		else {
			seekbarLayout.setVisibility(View.VISIBLE);
			thresholdLayout.setVisibility(RelativeLayout.INVISIBLE);

		}

	}
	/**
	 * Always hides the brush panel, then toggles the threshold panel. Only INVISIBLE counts as
	 * hidden, so a panel that is GONE is set to INVISIBLE rather than shown.
	 */
	public void ThresholdVisible(View v) {
		
		
		seekbarLayout.setVisibility(RelativeLayout.INVISIBLE);
		
		if (thresholdLayout.getVisibility() == View.INVISIBLE) {

			System.out.println("@@@@@@@@@@");
			thresholdLayout.setVisibility(RelativeLayout.VISIBLE);

		}

		else {
			System.out.println("@@@@@@@@@@  ********");
			thresholdLayout.setVisibility(RelativeLayout.INVISIBLE);

		}

	}
	/**
	 * Does nothing for a null or recycled bitmap, and in that case savedUri keeps whatever value
	 * it already had. Otherwise it writes a PNG named after the app name and the current time into
	 * an external-storage folder of the same name, then registers the file with the media store.
	 */
	public  void saveBitmap(Bitmap bitmap) {

		if (bitmap != null && !bitmap.isRecycled()) {

			File dir = new File(android.os.Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
			// If the folder cannot be created, opening the stream below throws, and the catch
			// block handles it.
			dir.mkdirs();

			FileOutputStream fOut = null;
			// The name holds the save's time, so a new save never overwrites an earlier image.
			long imgNumber = System.currentTimeMillis();
			File objFile = new File(dir, String.format("%s_%d.png", getResources().getString(R.string.app_name), imgNumber));

			try {
				fOut = new FileOutputStream(objFile);
				// The quality value is ignored for PNG, which is lossless.
				boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.close();
				if (!written) {
					throw new IOException("The image could not be written");
				}
			} catch (Exception e) {
				// Nothing is registered and savedUri stays unset, so the caller sees the failure.
				e.printStackTrace();
				return;
			}

			ContentValues image = new ContentValues(3);
			image.put(Images.Media.TITLE, getResources().getString(R.string.app_name));
			image.put(Images.Media.MIME_TYPE, "image/png");
			// DATA stores the absolute file path, which tells the media store where the image file
			// is.
			image.put(Images.Media.DATA, objFile.getAbsolutePath());
			// savedUri is a file URI built from the path; the content URI returned by insert is
			// not kept.
			savedUri = Uri.fromFile(objFile.getAbsoluteFile());
			getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, image);

		}
	}

	
	/**
	 * The handler is passed to ColorFilterCycler, which first runs two seconds after onCreate.
	 */
	public void scheduleColorCycle() {
		final Handler myHandler = new Handler();

		Runnable myRunnable = new ColorFilterCycler(this, myHandler);
		myHandler.postDelayed(myRunnable, 2000);
	}
	
	/*******************************************

     INTERSTITIAL ADs
    
    ********************************************/
	
	public  void loadInterstitialAd() {

		interstitialAd = new com.google.android.gms.ads.InterstitialAd(
				this);
		// The ad unit ID and the test device ID both come from string resources.
		interstitialAd.setAdUnitId(getString(R.string.full));

		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(getResources().getString(R.string.test_device_id)).build();
		
		interstitialAd.loadAd(adRequest);

	}
	// To show loaded ad on back press

	@Override
	public void onBackPressed() {

		// If an ad is ready, its listener handles exit after the ad closes.
		if (interstitialAd.isLoaded()) {
			interstitialAd
					.setAdListener(new ExitAfterAdListener(this));
			interstitialAd.show();
		} else {
			finish();

		}
	}

	
}
