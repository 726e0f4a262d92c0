/*
 * Sets up process-wide services when the app starts: dependency injection components, crash
 * reporting, app event logging, default fonts and several third-party SDKs, in the order fixed in
 * onCreate. Activities reach the injection graph through getComponent and getActivityComponent.
 * The analytics tracker is built lazily on first use through getTracker.
 */
package com.talvira.ui.activities;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.talvira.android.R;
import com.talvira.di.component.ActivityInjector;
import com.talvira.di.component.DaggerActivityInjector;
import com.talvira.di.component.AppComponent;
import com.talvira.di.component.DaggerAppComponent;
import com.talvira.di.modules.ApplicationModule;
import com.talvira.di.modules.NetworkModule;
import com.talvira.receivers.WelmelioPushBroadcastReceiver;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.welmelio.sdk.l;
import com.tapjoy.Tapjoy;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class CSApplication extends Application {
    private ActivityInjector activityComponent;
    private Tracker analyticsTracker;
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Components are built first so they exist before any later setup step or any activity
        // asks for them.
        initComponents();
        initCrashlytics();
        AppEventsLogger.activateApp(this);
        initCalligraphy();
        initTapjoy();
        initWelmelio();
        initBranch();
    }

    private void initCrashlytics() {
        // Crash reporting is built explicitly enabled and then registered with Fabric, which must
        // happen before it can report anything.
        CrashlyticsCore crashlyticsCore = new CrashlyticsCore.Builder().disabled(false).build();
        Fabric.with(this, new Crashlytics.Builder().core(crashlyticsCore).build(), new Crashlytics());
    }

    public void initComponents() {
        // The activity injector is built from the app component, so the app component has to exist
        // first.
        this.component = DaggerAppComponent.builder().module(new ApplicationModule(this)).networkModule(new NetworkModule()).build();
        this.activityComponent = DaggerActivityInjector.builder().appComponent(this.component).build();
    }

    public AppComponent getComponent() {
        return this.component;
    }

    public ActivityInjector getActivityComponent() {
        return this.activityComponent;
    }

    private void initTapjoy() {
        Tapjoy.connect(this, "YOUR_TAPJOY_SDK_KEY");
        Tapjoy.setDebugEnabled(false);
    }

    private void initBranch() {
        Branch.getAutoInstance(this);
    }

    private void initCalligraphy() {
        // Sets OpenSans-Regular.ttf as the default font and names R.attr.fontPath as the layout
        // attribute that can pick a different font per view.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("OpenSans-Regular.ttf").setFontAttrId(R.attr.fontPath).build());
    }

    private void initWelmelio() {
        l.i().a(this, "YOUR_WELMELIO_SECRET_KEY", "YOUR_GCM_SENDER_ID");
        l.i().h();
        l.i().a(WelmelioPushBroadcastReceiver.class);
        l.i().a(R.mipmap.ic_pn_large);
        l.i().b(R.mipmap.ic_pn_small);
    }

    /**
     * Synchronized so two concurrent first calls cannot create two trackers; every later call
     * returns the cached one.
     */
    public synchronized Tracker getTracker() {
        if (this.analyticsTracker == null) {
            this.analyticsTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker1);
        }
        return this.analyticsTracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so classes in secondary dex files can
        // load on older Android versions without native multidex support.
        MultiDex.install(this);
    }
}
