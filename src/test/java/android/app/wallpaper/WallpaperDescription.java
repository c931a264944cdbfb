// Robolectric 4.18.1's ShadowWallpaperManager refers to this Android 16 class, which the SDK 35
// android-all jar lacks; this empty class on the test classpath lets WallpaperManager run.
package android.app.wallpaper;

/**
 * Must stay in package android.app.wallpaper, because the shadow refers to it by that name.
 */
public class WallpaperDescription {}
