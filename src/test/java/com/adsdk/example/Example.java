/*
 * Runs one app session in order. Meta-data and the FAN table are put in place first, the listener
 * and printers are registered, and initial runs and is idled before an Activity is attached and
 * its lifecycle is passed on. With the SDK up, it prints an event, logs an analytics event and
 * asks for a loader manager for a banner and an interstitial. A rewarded interstitial is then
 * loaded, checked and shown, and the session ends with pause and destroy.
 */
package com.adsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.adsdk.android.AdSdkManager;
import com.adsdk.android.data.FanEcpmConfig;
import com.adsdk.android.data.PlacementId;
import com.adsdk.manager.RewardInterstitialListener;
import com.adsdk.manager.RewardInterstitialManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the app's part under Robolectric: `mvn -B test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the app's manifest would hold as <meta-data> of its <application>.
        Bundle metaData = new Bundle();
        metaData.putString("applovin.sdk.key", "my-applovin-key");
        // Comma-separated: the first part is the AdColony app id, and the rest are its zone ids.
        metaData.putString("adsdk.adcolony.app_id", "my-adcolony-app,zone1,zone2");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        // Keyed by the same unit as the app id, whose impression the listener hears once init
        // finishes, so that impression carries revenue 2.5.
        app.getSharedPreferences(FanEcpmConfig.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("my-app-unit", "my-fan-placement,2.5").apply();

        AdSdkManager sdk = AdSdkManager.getInstance();
        sdk.addAdImpressionDataListener((unit, data) ->
                System.out.println("impression " + unit + " " + data.getJsonRepresentation()));
        sdk.setAdEventPrinter((type, msg) -> System.out.println("event " + type + ": " + msg));
        sdk.setLogEvent((key, data) -> System.out.println("analytics " + key + " " + data));
        sdk.initial(app, "my-app-unit", level -> System.out.println("sdk ready, log level " + level));
        // Init completes only when the looper drains, so the ready callback prints here.
        idle();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.setActivity(activity);
        sdk.onStart();
        sdk.onResume();
        idle();
        System.out.println("main UI ready: " + sdk.isMainUiReady());
        sdk.printLogEvent(1, "hello from the app");
        sdk.logEvent("app_open", new Bundle());
        idle();
        // The big placement is accepted only because an Activity is set; before setActivity this
        // call would throw.
        System.out.println("loader manager: " + sdk.getLoadManager(
                new PlacementId("banner"), new PlacementId("interstitial")).getContext());

        RewardInterstitialManager rewards = new RewardInterstitialManager(app);
        rewards.SetListener(new RewardInterstitialListener() {
            public void InterRvDismiss() { System.out.println("rewarded: dismissed"); }
            public void InterRvShowed() { System.out.println("rewarded: showed"); }
            public void InterRvGetReward() { System.out.println("rewarded: reward"); }
        });
        rewards.loadAd();
        idle();
        System.out.println("rewarded available: " + rewards.isAdAvailable());
        Robolectric.buildActivity(Activity.class).setup();
        rewards.showAd();
        idle();

        sdk.onPause();
        sdk.onDestroy();
        // getLifecycle still returns the registry after destroy, now in DESTROYED.
        System.out.println("destroyed: " + sdk.getLifecycle().getCurrentState());
    }

    /**
     * Drains the main looper so posted SDK work runs at these chosen points.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
