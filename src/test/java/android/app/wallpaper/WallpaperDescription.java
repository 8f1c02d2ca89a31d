// Stand-in for the Android 16 class that Robolectric 4.18's wallpaper shadow names in its methods:
// Android 15, which the tests run on, lacks it, and without it WallpaperManager cannot load.
package android.app.wallpaper;

/**
 * Has no members; the classpath needs only the name to resolve.
 */
public final class WallpaperDescription {
}
