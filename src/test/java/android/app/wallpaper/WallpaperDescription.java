/*
 * Test-only stand-in for the SDK 36 class android.app.wallpaper.WallpaperDescription. Robolectric
 * 4.18.1's ShadowWallpaperManager names it in its method signatures, so the shadow cannot load (and
 * WallpaperManager fails with NoClassDefFoundError) unless the class is on the test class path; Gradle
 * builds have it from the compile SDK's android.jar, the Maven class path here only has android-all 35.
 * Never instantiated on SDK 35.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
