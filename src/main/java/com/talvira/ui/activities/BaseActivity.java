/*
 * Base screen that wraps its context with Calligraphy, takes an activity injector from the
 * application in onCreate, gives each created instance a random UUID, records lifecycle state as
 * an int code, and forwards start and stop to Tapjoy. Tasks registered through TaskRegistry are
 * kept in a copy-on-write list, so a callback can register or unregister while onStop or onDestroy
 * loops over them.
 */
package com.talvira.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvira.di.component.ActivityInjector;
import com.talvira.parsing.CancellableTaskListener;
import com.talvira.parsing.TaskRegistry;
import com.welmelio.sdk.l;
import com.tapjoy.Tapjoy;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lets background tasks register for this screen's stop and destroy events. On every stop each
 * registered listener gets onTaskStart. On destroy each is cancelled and the list is emptied.
 */
public class BaseActivity extends AppCompatActivity implements TaskRegistry {

    /**
     * Listeners told when this activity stops and when it is destroyed.
     */
    private final CopyOnWriteArrayList<CancellableTaskListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private ActivityInjector appComponent;
    private String instanceId;
    // 0 resumed, 1 paused, 2 stopped, 3 destroyed
    private int lifecycleState = 3;

    @Override
    protected void attachBaseContext(final Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        appComponent = getCsApplication().getActivityComponent();
        // A new id is made on every onCreate and is not saved in the bundle, so a recreated
        // activity gets a different id.
        instanceId = UUID.randomUUID().toString();
    }

    protected CSApplication getCsApplication() {
        // Throws ClassCastException if the application class is not CSApplication.
        return (CSApplication) this.getApplication();
    }

    protected ActivityInjector getAppComponent() {
        return appComponent;
    }

    protected String getInstanceId() {
        return instanceId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleState = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleState = 1;
    }

    @Override
    protected void onStart() {
        super.onStart();
        l.i().a();
        Tapjoy.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        l.i().b();
        Tapjoy.onActivityStop(this);
        // The loop walks a snapshot of the list, so a listener that unregisters itself here does
        // not disturb the iteration.
        for (final CancellableTaskListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onTaskStart();
        }
        lifecycleState = 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (CancellableTaskListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.cancelTask();
        }
        // Clearing comes after the cancel loop; clearing first would skip every cancelTask call
        // and leave tasks running.
        lifecycleListeners.clear();
        lifecycleState = 3;
    }

    @Override
    public void register(final CancellableTaskListener task) {
        // Duplicates are kept, so a listener registered twice is called twice per event, and
        // unregister removes only the first copy.
        lifecycleListeners.add(task);
    }

    @Override
    public void unregister(final CancellableTaskListener task) {
        lifecycleListeners.remove(task);
    }
}
