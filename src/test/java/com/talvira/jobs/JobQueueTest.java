package com.talvira.jobs;

import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.talvira.TestSupport;
import com.talvira.backend.BackendServer;
import com.talvira.bus.BusProvider;
import com.talvira.bus.events.feeds.explore.PollsEvent;
import com.talvira.ui.activities.CSApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobQueueTest {

    private BackendServer backend;
    private final List<PollsEvent> events = new ArrayList<>();

    @Subscribe public void on(PollsEvent event) {
        events.add(event);
    }

    @Before public void start() throws Exception {
        backend = TestSupport.startBackend();
        BusProvider.getBus().register(this);
    }

    @After public void stop() {
        BusProvider.getBus().unregister(this);
        backend.stop();
    }

    @Test public void anInjectedJobFetchesFromTheBackendAndPostsItsEvent() throws Exception {
        CSApplication app = (CSApplication) RuntimeEnvironment.getApplication();
        backend.state().getAsJsonArray("polls").remove(2);

        app.getComponent().getScoresInjector().postScoresDetail();

        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, events.size());
        assertTrue(events.get(0).getSuccess());
        assertEquals(2, events.get(0).getPolls().size());
        assertEquals("Who wins the NFC North this season?", events.get(0).getPolls().get(0).getTitle());
    }
}
