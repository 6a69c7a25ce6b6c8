package com.adsdk.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.adsdk.android.base.AdPresenter;
import com.adsdk.android.data.FanEcpmConfig;
import com.adsdk.android.data.PlacementId;
import com.adsdk.android.utils.AdSdkUtils;
import com.applovin.sdk.AppLovinSdk;
import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.ImpressionsEmitter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives AdSdkManager under Robolectric through its public calls: initial reads network ids from
 * the application meta-data and starts MoPub, setActivity binds the manager to an Activity's
 * lifecycle, listeners and printers receive callbacks, and getLoadManager builds loader managers.
 * JUnit makes a new instance for each test, so each test gets a new manager and empty record
 * lists. The tests show work posted to the main looper, so helpers idle the looper right after the
 * calls that post it. Many assertions read static state of MoPub, AppLovinSdk and IronSource.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    /**
     * Adapter configuration class names as they appear in the SdkConfiguration's network sets;
     * CRITEO is in every additional-network set checked here, even with no Criteo meta-data.
     */
    private static final String CRITEO = "com.criteo.mediation.mopub.CriteoBaseAdapterConfiguration";
    private static final String ADCOLONY = "com.mopub.mobileads.AdColonyAdapterConfiguration";
    private static final String VUNGLE = "com.mopub.mobileads.VungleAdapterConfiguration";
    private static final String SMAATO = "com.mopub.mobileads.SmaatoAdapterConfiguration";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built directly rather than through getInstance, so each test starts from a manager with no
     * listeners.
     */
    private final AdSdkManager manager = new AdSdkManager();
    /**
     * Receives the log level from each init-finish callback, so its size counts how often
     * initialization finished.
     */
    private final List<Integer> initLogLevels = new ArrayList<>();
    /**
     * Ordered record of callback calls, shared by the listener, printer and AdEvent tests.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Writes the bundle into the shadowed package info, so a later getApplicationInfo lookup with
     * GET_META_DATA returns it; it has to run before initial.
     */
    private void setMetaData(Bundle metaData) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    /**
     * Starts the manager, then drains the main looper so the posted init work and its callback
     * finish before the test goes on.
     */
    private void initial(String appId) {
        manager.initial(app, appId, initLogLevels::add);
        idle();
    }

    /**
     * Runs the tasks queued on the Robolectric main looper; the tests use it to run posted
     * callbacks at a chosen point.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hands the manager an Activity that Robolectric has already set up.
     */
    private Activity attachActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.setActivity(activity);
        return activity;
    }

    @Test
    public void initialConfiguresTheSetNetworksAndStartsMoPub() {
        Bundle metaData = new Bundle();
        metaData.putString("applovin.sdk.key", "lovinKey");
        metaData.putString(AdSdkUtils.buildAppIdKey("vungle"), "vungleId");
        metaData.putString(AdSdkUtils.buildAppIdKey("adcolony"), "app, z1, z2");
        metaData.putInt(AdSdkUtils.buildAppIdKey("smaato"), 1234);
        setMetaData(metaData);
        manager.initial(app, "appUnit", initLogLevels::add);
        manager.addAdImpressionDataListener((unit, data) -> events.add(unit));
        // Before the looper idles, initialization has not run, so the manager is not ready yet.
        assertFalse(manager.isBaseReady());
        idle();

        assertTrue(manager.isBaseReady());
        // Exactly one init-finish callback, carrying MoPub's current log level.
        assertEquals(List.of(MoPubLog.getLogLevel().intValue()), initLogLevels);
        // The listener added before idling has heard one impression, for the app's own ad unit
        // "appUnit", by the time init finishes.
        assertEquals(List.of("appUnit"), events);
        // An applovin.sdk.key entry is enough to initialize AppLovin with the application context.
        assertSame(app, AppLovinSdk.getInitializedContext());
        SdkConfiguration config = MoPub.getSdkConfiguration();
        assertEquals("appUnit", config.getAdUnitId());
        // Smaato is in both sets, while Vungle and AdColony are only mediated configurations.
        assertEquals(Set.of(CRITEO, SMAATO), config.getAdditionalNetworks());
        Map<String, Map<String, String>> networks = config.getMediatedNetworkConfigurations();
        assertEquals(Set.of(VUNGLE, ADCOLONY, SMAATO), networks.keySet());
        assertEquals(Map.of("appId", "vungleId"), networks.get(VUNGLE));
        // "app, z1, z2" splits on commas with spaces trimmed: the first part "app" becomes the app
        // id and the rest, z1 and z2, become the zones, rendered as "[z1, z2]".
        assertEquals(Map.of("appId", "app", "allZoneIds", "[z1, z2]"), networks.get(ADCOLONY));
        // The int 1234 put with putInt comes back as the text "1234".
        assertEquals("1234", networks.get(SMAATO).get("publisherId"));
    }

    /**
     * An adcolony value with no zone part ("app", no comma) is left out, as is an empty ogury
     * value, and with no AppLovin key this app's context is not passed to AppLovin.
     */
    @Test
    public void initialLeavesOutUnsetNetworksAndNeedsAnAppId() {
        Bundle metaData = new Bundle();
        metaData.putString(AdSdkUtils.buildAppIdKey("adcolony"), "app");
        metaData.putString(AdSdkUtils.buildAppIdKey("ogury"), "");
        setMetaData(metaData);
        initial("appUnit");
        SdkConfiguration config = MoPub.getSdkConfiguration();
        assertEquals(Set.of(CRITEO), config.getAdditionalNetworks());
        assertTrue(config.getMediatedNetworkConfigurations().isEmpty());
        assertNotSame(app, AppLovinSdk.getInitializedContext());

        // With an empty app id, initial does nothing: MoPub keeps the configuration from the first
        // call, the manager never becomes ready, and the callback list keeps its one earlier
        // entry.
        AdSdkManager empty = new AdSdkManager();
        empty.initial(app, "", initLogLevels::add);
        idle();
        assertSame(config, MoPub.getSdkConfiguration());
        assertFalse(empty.isBaseReady());
        assertEquals(1, initLogLevels.size());
    }

    /**
     * setActivity creates a LifecycleRegistry in CREATED with one observer, shares its
     * LifecycleHandler with the MoPub loader strategy, puts that handler on the Activity's main
     * looper, and points MoPub at the Activity; the lifecycle calls then move the registry and
     * pass resume and pause on to IronSource.
     */
    @Test
    public void setActivityFollowsTheActivityLifecycle() throws Exception {
        initial("appUnit");
        Activity activity = attachActivity();
        LifecycleRegistry registry = (LifecycleRegistry) manager.getLifecycle();
        assertEquals(Lifecycle.State.CREATED, registry.getCurrentState());
        assertEquals(1, registry.getObserverCount());
        assertSame(manager.getLifecycleHandler(),
                com.adsdk.android.loader.strategy.mopub.a.m().getLifecycleHandler());
        assertSame(activity.getMainLooper(), manager.getLifecycleHandler().getLooper());
        assertSame(activity, MoPub.getContext());
        idle();
        // Checked after idling, since readiness follows work that setActivity posted.
        assertTrue(manager.isMainUiReady());

        manager.onStart();
        assertEquals(Lifecycle.State.STARTED, registry.getCurrentState());
        manager.onResume();
        assertEquals(Lifecycle.State.RESUMED, registry.getCurrentState());
        assertSame(activity, IronSource.getActivity());
        assertTrue(IronSource.isResumed());
        manager.onPause();
        assertFalse(IronSource.isResumed());
        manager.onDestroy();
        assertEquals(Lifecycle.State.DESTROYED, registry.getCurrentState());
        // Destroy leaves the registry with no observers.
        assertEquals(0, registry.getObserverCount());
        // The presenter field is private, so it is read by reflection; its null Activity shows
        // that ON_DESTROY reached it.
        Field presenter = AdSdkManager.class.getDeclaredField("mAdPresenter");
        presenter.setAccessible(true);
        assertNull(((AdPresenter) presenter.get(manager)).getActivity());
    }

    /**
     * Without setActivity the lifecycle calls do nothing: no registry exists, IronSource is never
     * resumed, and the main UI never becomes ready.
     */
    @Test
    public void lifecycleCallsBeforeSetActivityDoNothing() {
        initial("appUnit");
        // Pauses IronSource first so it starts not resumed, and the later check can only fail if
        // onResume reached it.
        IronSource.onPause(null);
        manager.onStart();
        manager.onResume();
        manager.onPause();
        manager.onDestroy();
        assertNull(manager.getLifecycle());
        assertFalse(IronSource.isResumed());
        assertFalse(manager.isMainUiReady());
    }

    /**
     * The FAN entry "fanUnit" → "fanPlacement,1.5" is stored before initial. Impressions for that
     * unit gain publisher_revenue 1.5, network_placement_id and network_name "Facebook", other
     * units get no revenue field, and an impression with no data reaches listeners as null.
     */
    @Test
    public void impressionsReachEveryListenerWithTheFanRevenue() throws Exception {
        app.getSharedPreferences(FanEcpmConfig.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("fanUnit", "fanPlacement,1.5").commit();
        initial("appUnit");
        List<JSONObject> impressions = new ArrayList<>();
        manager.addAdImpressionDataListener((unit, data) -> events.add("first " + unit));
        // Both add and set register a listener, and each impression reaches them in the order they
        // were registered.
        manager.setAdImpressionDataListener((unit, data) -> {
            events.add("second " + unit);
            impressions.add(data == null ? null : data.getJsonRepresentation());
        });

        // Each loadAd yields one impression for the current unit: fanUnit first, then otherUnit.
        MoPubView banner = new MoPubView(app);
        banner.setAdUnitId("fanUnit");
        banner.loadAd();
        banner.setAdUnitId("otherUnit");
        banner.loadAd();
        ImpressionsEmitter.send("nullUnit", null);

        assertEquals(List.of("first fanUnit", "second fanUnit", "first otherUnit",
                "second otherUnit", "first nullUnit", "second nullUnit"), events);
        JSONObject fan = impressions.get(0);
        assertEquals(1.5, fan.getDouble("publisher_revenue"), 0);
        assertEquals("fanPlacement", fan.getString("network_placement_id"));
        assertEquals("Facebook", fan.getString("network_name"));
        assertEquals("otherUnit", impressions.get(1).getString("adunit_id"));
        // otherUnit has no FAN entry, so no revenue is added.
        assertFalse(impressions.get(1).has("publisher_revenue"));
        assertNull(impressions.get(2));
    }

    @Test
    public void removedImpressionListenerHearsNothing() {
        initial("appUnit");
        com.adsdk.android.proxy.AdImpressionDataListener listener =
                (unit, data) -> events.add(unit);
        manager.addAdImpressionDataListener(listener);
        // The same listener is added twice, yet it hears each impression once, and a single remove
        // silences it.
        manager.addAdImpressionDataListener(listener);
        ImpressionsEmitter.send("unit", null);
        manager.removeAdImpressionDataListener(listener);
        ImpressionsEmitter.send("unit", null);
        assertEquals(List.of("unit"), events);
    }

    /**
     * Printed events reach the printer only while an Activity is set and not paused. The call
     * before setActivity is dropped, and the one after is posted and runs on the main looper at
     * idle. "paused" is posted before onPause, yet the idle after onPause does not deliver it, and
     * calls after onDestroy never arrive.
     */
    @Test
    public void printedEventsRunOnTheMainLooperUntilPaused() {
        initial("appUnit");
        manager.setAdEventPrinter((type, msg) ->
                events.add(type + msg + (Looper.myLooper() == Looper.getMainLooper())));
        manager.printLogEvent(1, "beforeActivity");
        attachActivity();
        manager.printLogEvent(2, "shown");
        // Nothing yet, because delivery is posted, not direct.
        assertTrue(events.isEmpty());
        idle();
        assertEquals(List.of("2showntrue"), events);

        manager.printLogEvent(3, "paused");
        manager.onPause();
        idle();
        manager.onDestroy();
        manager.printLogEvent(4, "destroyed");
        idle();
        assertEquals(List.of("2showntrue"), events);
    }

    /**
     * logEvent before setLogEvent is dropped; after it, the same Bundle instance reaches the
     * AdEvent, as bundle == data shows.
     */
    @Test
    public void logEventReachesTheSetAdEvent() {
        Bundle data = new Bundle();
        manager.logEvent("ignored", data);
        manager.setLogEvent((key, bundle) -> events.add(key + (bundle == data)));
        manager.logEvent("click", data);
        assertEquals(List.of("clicktrue"), events);
    }

    /**
     * With debug mode enabled before initial, MoPub's log level becomes DEBUG, the init callback
     * reports DEBUG's int value, and MoPub's messages reach logcat under tag AdSdkManager,
     * prefixed "debugMP log:".
     */
    @Test
    public void debugModeLogsMoPubMessagesToLogcat() {
        manager.enableDebugMode();
        initial("appUnit");
        assertEquals(MoPubLog.LogLevel.DEBUG, MoPubLog.getLogLevel());
        assertEquals(List.of(MoPubLog.LogLevel.DEBUG.intValue()), initLogLevels);
        assertTrue(ShadowLog.getLogsForTag("AdSdkManager").stream()
                .anyMatch(log -> log.msg.startsWith("debugMP log:")
                        && log.msg.contains("ad unit appUnit")));
    }

    /**
     * Before setActivity a small-only request gets a LoaderManager on the application; after it, a
     * small-plus-big request gets one on the Activity. Each request records its placements, giving
     * small, small, big.
     */
    @Test
    public void getLoadManagerGivesTheManagerOfItsPlacements() throws Exception {
        initial("appUnit");
        PlacementId small = new PlacementId("small");
        PlacementId big = new PlacementId("big");
        assertSame(app, manager.getLoadManager(small, null).getContext());
        Activity activity = attachActivity();
        assertSame(activity, manager.getLoadManager(small, big).getContext());
        assertEquals(List.of(small, small, big), manager.getAppAdConfig().getPlacementIds());
    }

    /**
     * Before initial the call throws "AdSdk is not ready."; after it, a null small placement and a
     * big placement without an Activity both throw.
     */
    @Test
    public void getLoadManagerThrowsWhenItCannotMakeOne() {
        PlacementId small = new PlacementId("small");
        assertEquals("AdSdk is not ready.", assertThrows(AdSdkException.class,
                () -> manager.getLoadManager(small, null)).getMessage());
        initial("appUnit");
        assertThrows(AdSdkException.class, () -> manager.getLoadManager(null, null));
        AdSdkException noActivity = assertThrows(AdSdkException.class,
                () -> manager.getLoadManager(small, new PlacementId("big")));
        assertTrue(noActivity.getMessage().contains("Activity is not set"));
        // Two entries remain in the list even though every call in this test failed.
        assertEquals(2, manager.getAppAdConfig().getPlacementIds().size());
    }
}
