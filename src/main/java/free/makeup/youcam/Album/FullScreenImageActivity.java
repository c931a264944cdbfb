/*
 * Shows the saved images from ImageScanner.imagePaths one per page in a ViewPager, opened at the
 * index passed as the "position" extra, with share, set-as-wallpaper and delete actions. The exit
 * paths (system back, top back icon, home icon and delete) first check the shared interstitialAd
 * field. If an ad is loaded, a listener is registered, the ad is shown, and the listener navigates
 * once the ad closes; if not, navigation happens at once. The previous and next arrow listeners
 * read and write currentPosition and the arrows' visibility directly. The ad listeners call
 * loadInterstitialAd, which replaces the ad field with a new instance.
 */
package free.makeup.youcam.Album;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import free.makeup.youcam.R;

import java.io.File;
import java.io.IOException;

public class FullScreenImageActivity extends AppCompatActivity
        implements View.OnClickListener
{
    /**
     * Despite its name, this is the previous-page arrow, not the top back icon wired in
     * setupBackButton.
     */
    ImageView backButton;
    /**
     * Listeners read it through owner at click time, so they always use the latest instance that
     * loadInterstitialAd created.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    private TextView titleView;
    private FullScreenPagerAdapter pagerAdapter;
    ImageView nextButton;
    /**
     * Page index the arrow listeners last moved to; it starts from the "position" extra.
     */
    int currentPosition;
    /**
     * Index of the last image, imageCount - 1, which is -1 when the list is empty; it is set once
     * in setupViews.
     */
    int lastPosition;
    private int imageCount;
    ViewPager viewPager;
    private ImageView shareButton;
    private ImageView deleteButton;
    private ImageView setAsButton;
    private ImageView homeButton;
    private AdView adView;

    /**
     * Deletes the current pager page's file from disk if it exists, then removes its path from the
     * shared list even when the file was already gone. RESULT_OK tells a caller that started this
     * activity for a result that the album changed.
     */
    final void deleteCurrentImage()
    {
        int i = viewPager.getCurrentItem();
        File file = new File(ImageScanner.imagePaths.get(i));
        if (file.exists()) {
            file.delete();
        }
        ImageScanner.imagePaths.remove(i);
        setResult(RESULT_OK, new Intent());
    }

    /**
     * Decodes the current page's file at full size as ARGB_8888, sets it as the system wallpaper,
     * then hints a wallpaper size of half the screen in each dimension; for example, 1080x1920
     * gives 540x960. An IOException from setBitmap is printed, and the success toast is skipped.
     */
    private void setAsWallpaper()
    {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        try
        {
            int i = viewPager.getCurrentItem();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            wallpaperManager.setBitmap(BitmapFactory.decodeFile(ImageScanner.imagePaths.get(i), options));
            wallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_LONG).show();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the start index and image count, wires the arrow, home, share, delete and set-as
     * buttons, then attaches the pager adapter. The adapter gets the same list object as
     * ImageScanner.imagePaths, so its getCount() follows later removals from that list.
     */
    private void setupViews()
    {
        setupBackButton();
        // Falls back to 0 when no position extra was passed.
        currentPosition = getIntent().getIntExtra("position", 0);
        imageCount = ImageScanner.imagePaths.size();
        lastPosition = (-1 + imageCount);
        viewPager = ((ViewPager)findViewById(R.id.pager));
        backButton = ((ImageView)findViewById(R.id.ivImageBack));
        nextButton = ((ImageView)findViewById(R.id.ivImageNext));
        homeButton = ((ImageView)findViewById(R.id.iv_Home));
        // ImageView.setAlpha(int) takes 0 to 255, so 50 leaves the arrows faint.
        nextButton.setAlpha(50);
        backButton.setAlpha(50);
        // The arrows are hidden at the first and last pages.
        if (currentPosition == 0)
        {
            backButton.setVisibility(View.GONE);
        }
        else
        {
            backButton.setVisibility(View.VISIBLE);
        }
        // With a single image, 0 equals lastPosition, so both arrows stay hidden.
        if (currentPosition == lastPosition)
        {
            nextButton.setVisibility(View.GONE);
        }
        else
        {
            nextButton.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new PreviousPageClickListener(this));
        nextButton.setOnClickListener(new NextPageClickListener(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
        titleView = ((TextView)findViewById(R.id.tv_title_creation));
        shareButton = ((ImageView)findViewById(R.id.ivShare));
        shareButton.setOnClickListener(this);
        deleteButton = ((ImageView)findViewById(R.id.ivDelete));
        deleteButton.setOnClickListener(this);
        setAsButton = ((ImageView)findViewById(R.id.ivSetAs));
        setAsButton.setOnClickListener(this);
        pagerAdapter = new FullScreenPagerAdapter(this, ImageScanner.imagePaths);
        viewPager.setAdapter(pagerAdapter);
        // Jumps straight to the tapped image; for example, position 3 of 5 shows the fourth image
        // with both arrows visible.
        viewPager.setCurrentItem(currentPosition);
    }

    private void shareCurrentImage()
    {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        int i = viewPager.getCurrentItem();
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(ImageScanner.imagePaths.get(i))));
        // A system chooser with this title wraps the share intent.
        Intent chooser = Intent.createChooser(shareIntent, "Share image using");
        startActivity(chooser);
    }

    /**
     * Checks only the mobile and Wi-Fi network types; a null NetworkInfo for either type counts as
     * not connected.
     */
    public boolean isNetworkConnected()
    {
        // Either mobile or Wi-Fi being CONNECTED counts as online.
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService("connectivity");
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return ((mobileInfo != null) && (mobileInfo.getState() == NetworkInfo.State.CONNECTED)) || ((wifiInfo != null) && (wifiInfo.getState() == NetworkInfo.State.CONNECTED));
    }

    /**
     * Creates a new InterstitialAd for the R.string.full ad unit and starts loading it. isLoaded()
     * stays false until the load finishes, so callers take the no-ad path until then.
     */
    public void loadInterstitialAd()
    {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Returns to the album grid as a new MyWorkActivity and ends this viewer, either now or
     * through BackToWorkAdListener.
     */
    public void onBackPressed()
    {
        // If isLoaded() returns true, navigation is deferred to the listener that show() triggers.
        if (interstitialAd.isLoaded())
        {
            interstitialAd.setAdListener(new BackToWorkAdListener(this));
            interstitialAd.show();
            return;
        }
        startActivity(new Intent(this, MyWorkActivity.class));
        finish();
    }

    /**
     * Share and set-as are handled right away, and any unlisted view id returns. The delete case
     * falls out of the switch into the code below.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            case R.id.ivShare:
                shareCurrentImage();
                return;
            case R.id.ivSetAs:
                setAsWallpaper();
                return;
            case R.id.ivDelete:
        }
        // With an ad ready, the delete waits: DeleteAfterAdListener deletes and navigates when the
        // ad closes.
        if (interstitialAd.isLoaded())
        {
            interstitialAd.setAdListener(new DeleteAfterAdListener(this));
            interstitialAd.show();
            return;
        }
        // With no ad ready, the image is deleted now and the grid is brought back; this activity
        // is not finished on this path either.
        deleteCurrentImage();
        Intent intent = new Intent(this, MyWorkActivity.class);
        // An existing MyWorkActivity is reused instead of stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * adView is found before updateAdVisibility reads it, and interstitialAd is created before
     * setupViews attaches the listeners that read it.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_image);
        adView = ((AdView)findViewById(R.id.adView));
        // The banner request marks both the emulator and the device from R.string.test_device_id
        // as test devices.
        adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(getResources().getString(R.string.test_device_id)).build());
        updateAdVisibility();
        loadInterstitialAd();
        setupViews();
    }

    /**
     * Wires the top back icon, which is a separate view from the previous-page arrow stored in
     * backButton.
     */
    public void setupBackButton()
    {
        ((ImageView)findViewById(R.id.ivBack)).setOnClickListener(new BackClickListener(this));
    }

    /**
     * Hides the banner while offline so it takes up no space; this is called from onCreate.
     */
    public void updateAdVisibility()
    {
        if (isNetworkConnected())
        {
            adView.setVisibility(View.VISIBLE);
            return;
        }
        this.adView.setVisibility(View.GONE);
    }
}
