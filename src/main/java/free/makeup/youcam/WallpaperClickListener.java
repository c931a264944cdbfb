/*
 * Sets the bitmap given at construction as the device wallpaper through WallpaperManager and shows
 * a short toast on success. An IOException only prints a stack trace, so no message reaches the
 * user.
 */
package free.makeup.youcam;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class WallpaperClickListener implements View.OnClickListener {
    final ShareImage shareActivity;
    final Bitmap bitmap;
    final ShareImage context;

    WallpaperClickListener(ShareImage shareActivity, Bitmap bitmap) {
        this.shareActivity = shareActivity;
        this.bitmap = bitmap;
        this.context = shareActivity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        try {
            // setBitmap needs the SET_WALLPAPER permission; without it a SecurityException is
            // thrown, and it is not caught here.
            WallpaperManager.getInstance(context.getApplicationContext()).setBitmap(bitmap);
            Toast.makeText(context.getApplicationContext(), "Image set into WallPaper", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
