/*
 * Lets the user take a photo or pick an image and shows it in a crop view. onCreate loads an
 * interstitial ad, fixes the camera output file and hands each button to its own listener class. A
 * photo request goes through openCamera, which may first ask for the camera permission, then
 * Camera. Both the photo and the gallery pick return to onActivityResult, which decodes the image
 * into cropView. saveBitmap stores a cropped bitmap as a PNG and returns its Uri.
 */
package free.makeup.youcam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Home screen: takes a photo or picks one, crops it, and hands the crop to the editor.
 */
public class ChooseOption extends Activity {
    /**
     * Request codes that tell onActivityResult and onRequestPermissionsResult which request
     * answered; onActivityResult only compares against REQUEST_CAMERA, so any other code is read
     * as a gallery pick.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;
    static final int REQUEST_CAMERA_PERMISSION = 3;

    int apiLevel = Build.VERSION.SDK_INT;
    int rotation = 0;
    CropImageView cropView;
    View previewView;
    View cropContainer;
    InterstitialAd interstitialAd;
    /**
     * One fixed file in the external cache, so each new photo replaces the last and
     * onActivityResult can read it back even though the camera returns no image data.
     */
    File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_option);
        loadInterstitialAd();
        cameraFile = new File(getExternalCacheDir(), "camera.jpg");
        cropView = (CropImageView) findViewById(R.id.crop_view);
        previewView = findViewById(R.id.preview);
        cropContainer = findViewById(R.id.crop_container);
        findViewById(R.id.camera).setOnClickListener(new CameraClickListener(this, this));
        findViewById(R.id.gallery).setOnClickListener(new GalleryClickListener(this, this));
        findViewById(R.id.my_work).setOnClickListener(new MyWorkClickListener(this));
        findViewById(R.id.menu).setOnClickListener(new MenuClickListener(this));
        findViewById(R.id.free_size).setOnClickListener(new FreeSizeClickListener(this, this));
        findViewById(R.id.square).setOnClickListener(new SquareClickListener(this, this));
        findViewById(R.id.rotate).setOnClickListener(new RotateClickListener(this, this));
        findViewById(R.id.next).setOnClickListener(new CropNextClickListener(this, this));
    }

    /** Takes a photo with the camera app into cameraFile. */
    public void Camera(View view) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to cameraFile through a content Uri from the
        // FileProvider with this authority; getUriForFile throws if no provider with that
        // authority covers the file's folder.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "free.makeup.youcam.fileprovider", cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Asks for the camera permission where it is not granted, then takes the photo. */
    public void openCamera(View view) {
        // From API 23 the camera permission must be granted at run time; the answer arrives in
        // onRequestPermissionsResult rather than here, so the photo is taken there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, REQUEST_CAMERA_PERMISSION);
        } else {
            Camera(view);
        }
    }

    public void openGallery(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted, hence the length check; a
        // denial simply does nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Camera never reads its view argument, so null is enough here.
            Camera(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled photo or pick leaves the crop view and its container as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = requestCode == REQUEST_CAMERA ? Uri.fromFile(cameraFile) : data.getData();
        InputStream imageStream = null;
        try {
            imageStream = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // When the stream could not be opened or the data is not a decodable image, decodeStream
        // gives null and nothing is shown.
        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
        if (bitmap != null) {
            cropView.setImageBitmap(bitmap);
            cropContainer.setVisibility(View.VISIBLE);
        }
    }

    /** Writes the cropped bitmap as PNG into the app's files and returns its file Uri. */
    public Uri saveBitmap(Bitmap bitmap) {
        // The same name on every call, so each save overwrites the previous crop; a failed write
        // is only logged and the Uri is still returned.
        File file = new File(getFilesDir(), "cropped.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full));
        // Requests from the device named by test_device_id get test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
        interstitialAd.loadAd(adRequest);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True when the mobile or the Wi-Fi network reports CONNECTED; other network types are not
        // checked.
        return ((mobileInfo != null) && (mobileInfo.getState() == NetworkInfo.State.CONNECTED)) || ((wifiInfo != null) && (wifiInfo.getState() == NetworkInfo.State.CONNECTED));
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the dialog's yes and no buttons decide, through
        // ExitClickListener and DialogCancelListener.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.findViewById(R.id.yes).setOnClickListener(new ExitClickListener(this));
        dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }
}
