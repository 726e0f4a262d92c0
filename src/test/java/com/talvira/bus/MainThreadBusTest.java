/*
 * Checks that the bus from BusProvider delivers an event posted on a worker thread later, on the
 * main thread, while a post made on the main thread arrives at once. A recording listener is
 * registered, the worker is joined and the main looper is drained, and after unregistering, a
 * further post must not reach the listener.
 */
package com.talvira.bus;

import android.app.Application;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainThreadBusTest {

    static class Listener {
        final List<String> got = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe public void on(String event) {
            got.add(event);
            threads.add(Thread.currentThread());
        }
    }

    @Test public void postFromAnotherThreadIsDeliveredOnTheMainThread() throws Exception {
        Bus bus = BusProvider.getBus();
        Listener listener = new Listener();
        bus.register(listener);
        // Registering the same listener twice still yields one entry per post below.
        bus.register(listener);
        try {
            Thread worker = new Thread(() -> bus.post("off main"));
            worker.start();
            worker.join();
            assertEquals(0, listener.got.size());
            // Runs the delivery queued on the main looper; until this the list stays empty even
            // though the worker has finished.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("off main"), listener.got);
            assertSame(Looper.getMainLooper().getThread(), listener.threads.get(0));

            bus.post("on main");
            assertEquals(List.of("off main", "on main"), listener.got);
        } finally {
            bus.unregister(listener);
        }
        // A second unregister, after the one in finally, must not throw.
        bus.unregister(listener);
        bus.post("after");
        assertEquals(2, listener.got.size());
    }
}
