/*
 * Stand-in for android-gif-drawable's GifDrawable (its native decoder can't load on the JVM host).
 * Shows the GIF's first frame and plays it for the length that the GIF's frame delays add up to,
 * then reports the completed loop to its listeners.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends BitmapDrawable {
    private final List<AnimationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long duration;
    private int loop;
    private boolean running;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            int finished = loop++;
            for (AnimationListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCompleted(finished);
            }
            if (running) {
                handler.postDelayed(this, duration);
            }
        }
    };

    public GifDrawable(Resources res, int id) throws IOException {
        this(res, read(res.openRawResource(id)));
    }

    private GifDrawable(Resources res, byte[] gif) {
        super(res, BitmapFactory.decodeByteArray(gif, 0, gif.length));
        duration = Math.max(100, totalDelayMillis(gif));
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input.transferTo(out);
            return out.toByteArray();
        }
    }

    /** Adds up the delays of the GIF's graphic control extensions (in 1/100 s). */
    private static long totalDelayMillis(byte[] gif) {
        long total = 0;
        for (int i = 0; i + 5 < gif.length; i++) {
            if ((gif[i] & 0xff) == 0x21 && (gif[i + 1] & 0xff) == 0xf9 && gif[i + 2] == 4) {
                total += ((gif[i + 4] & 0xff) | (gif[i + 5] & 0xff) << 8) * 10L;
            }
        }
        return total;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(loopEnd, duration);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(loopEnd);
    }

    public void reset() {
        stop();
        loop = 0;
    }
}
