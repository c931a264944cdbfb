/*
 * Shows the saved images as a grid, and on each resume rescans the app's folder into the shared
 * ImageScanner.imagePaths list when storage read access is available. Tapping a cell opens
 * FullScreenImageActivity at that index and finishes this activity. The back icon, home icon and
 * system back all go to ChooseOption; each shows the interstitial first when it is loaded and lets
 * an ad listener finish the move. Those listeners call loadInterstitialAd, which replaces the ad
 * field.
 */
package free.makeup.youcam.Album;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import free.makeup.youcam.ChooseOption;
import free.makeup.youcam.R;

import java.io.File;
import java.util.ArrayList;

public class MyWorkActivity extends AppCompatActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener
{
    ImageView backButton;
    GridView gridView;
    ImageView homeButton;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    ArrayList imagePaths = new ArrayList();
    private AdView adView;
    private GalleryAdapter galleryAdapter;

    /**
     * The shared list is cleared first, so afterwards it holds only what this scan of the folder
     * named after R.string.app_name under /mnt/sdcard adds.
     */
    private void loadImages()
    {
        ImageScanner.imagePaths.clear();
        ImageScanner.collectImages(new File("/mnt/sdcard/" + getResources().getString(R.string.app_name) + "/"));
    }

    /**
     * Creates a new interstitial and starts loading it; the click listeners read the field afresh
     * each time they run.
     */
    public void loadInterstitialAd()
    {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Counts the device as online when either the mobile or the Wi-Fi network is CONNECTED; a
     * missing NetworkInfo counts as not connected.
     */
    public boolean isNetworkConnected()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService("connectivity");
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return ((mobileInfo != null) && (mobileInfo.getState() == NetworkInfo.State.CONNECTED)) || ((wifiInfo != null) && (wifiInfo.getState() == NetworkInfo.State.CONNECTED));
    }

    /**
     * With an ad loaded, ExitToChooseAdListener opens ChooseOption and finishes once the ad
     * closes; without one, that happens right away.
     */
    @SuppressLint({"NewApi"})
    public void onBackPressed()
    {
        if (interstitialAd.isLoaded())
        {
            interstitialAd.setAdListener(new ExitToChooseAdListener(this));
            interstitialAd.show();
            return;
        }
        startActivity(new Intent(this, ChooseOption.class));
        finish();
    }

    /**
     * Acts only for the view whose id is home; any other id returns at once. The ToHome extra is
     * set to true for ChooseOption to read.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            case R.id.home:
        }
        Intent intent = new Intent(getApplicationContext(), free.makeup.youcam.ChooseOption.class);
        // Resets the task to ChooseOption.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ToHome", true);
        startActivity(intent);
        finish();
    }

    /**
     * adView is looked up before updateAdVisibility reads it, and the interstitial is created
     * before the back and home listeners that read it are attached. The grid gets no adapter here,
     * because onResume sets one.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adView = ((AdView)findViewById(R.id.adView));
        adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(getResources().getString(R.string.test_device_id)).build());
        updateAdVisibility();
        loadInterstitialAd();
        backButton = ((ImageView)findViewById(R.id.btn_back1));
        backButton.setOnClickListener(new MyWorkBackClickListener(this));
        gridView = ((GridView)findViewById(R.id.gridSavedGallary));
        gridView.setOnItemClickListener(this);
        homeButton = ((ImageView)findViewById(R.id.home));
        homeButton.setOnClickListener(new MyWorkHomeClickListener(this));
    }

    /**
     * Destroys the banner before the activity's own teardown.
     */
    public void onDestroy()
    {
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Passes the tapped index as the "position" extra that FullScreenImageActivity reads; the
     * index matches the list because the adapter maps position straight to imagePaths. Since this
     * activity finishes, the viewer's exits start a new MyWorkActivity.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(this, FullScreenImageActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
        finish();
    }

    /**
     * Pauses the banner while the activity is not in front.
     */
    public void onPause()
    {
        if (adView != null)
        {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Rescans only when reading external storage is allowed. Otherwise permission is requested
     * with request code 5, and the list is shown with whatever it currently holds. A new
     * GalleryAdapter over the shared list is set on every resume, so the grid matches the latest
     * scan.
     */
    protected void onResume()
    {
        super.onResume();
        // Below API 23 the permission is granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            loadImages();
        }
        else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
        {
            loadImages();
        }
        else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
        }
        galleryAdapter = new GalleryAdapter(this, ImageScanner.imagePaths);
        gridView.setAdapter(galleryAdapter);
    }

    /**
     * Hides the banner while offline; this is called from onCreate.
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
