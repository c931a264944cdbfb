/*
 * Decodes the image whose URI string arrives in the launching intent and shows it. It then wires
 * the four buttons to listener objects; the wallpaper one receives the decoded bitmap itself. A
 * receiver for the ad-loaded broadcast is registered on create and unregistered on destroy, so
 * those two calls must stay paired. Sending to a named app first checks that its package is
 * installed, then starts a send intent; the general share wraps the same intent in a chooser.
 */
package free.makeup.youcam;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.FileNotFoundException;

/**
 * Shows the edited image and sends it to Facebook, Instagram or any app, or sets it as wallpaper.
 */
public class ShareImage extends Activity {
    Uri imageUri;
    Bitmap bitmap;
    ShareAdLoadedReceiver adLoadedReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        try {
            // If the stream cannot be opened, the stack trace is printed and bitmap stays null.
            // Both the image view and the wallpaper listener then receive null.
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.shared_image)).setImageBitmap(bitmap);
        findViewById(R.id.facebook).setOnClickListener(new FacebookClickListener(this, this));
        findViewById(R.id.instagram).setOnClickListener(new InstagramClickListener(this, this));
        findViewById(R.id.share).setOnClickListener(new ShareImageClickListener(this, this));
        findViewById(R.id.wallpaper).setOnClickListener(new WallpaperClickListener(this, bitmap));
        adLoadedReceiver = new ShareAdLoadedReceiver(this, this);
        registerReceiver(adLoadedReceiver, new IntentFilter("free.makeup.youcam.AD_LOADED"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(adLoadedReceiver);
        super.onDestroy();
    }

    /**
     * Builds the send intent used by every share path. It carries the image URI as EXTRA_STREAM
     * with a wildcard image type.
     */
    private Intent sendIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        return intent;
    }

    /** Sends the image to the app of that package, or says that it is not installed. */
    private void sendTo(String packageName, String appName) {
        try {
            // This call serves only as an installed check. An absent package throws, which shows a
            // toast and starts nothing.
            getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, appName + " is not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(sendIntent().setPackage(packageName));
    }

    public void Facebook(View view) {
        sendTo("com.facebook.katana", "Facebook");
    }

    public void Instagram(View view) {
        sendTo("com.instagram.android", "Instagram");
    }

    public void ShareImage(View view) {
        startActivity(Intent.createChooser(sendIntent(), "Share image using"));
    }
}
