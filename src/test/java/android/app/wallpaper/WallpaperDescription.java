package android.app.wallpaper; public class WallpaperDescription {}
