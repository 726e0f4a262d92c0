/*
 * Stand-in for android-gif-drawable's AnimationListener. The served library decodes GIFs in native
 * code that can't load on the JVM host (Robolectric), so GifDrawable and GifImageView stand in.
 */
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
