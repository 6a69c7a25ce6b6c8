/*
 * Configures and starts the MoPub mediation SDK as a single shared instance, and hands out ad
 * loader managers. initial() stores the application context and app id, copies per-network ids
 * from manifest metadata into AppAdConfig, and starts MoPub; setActivity() then builds the
 * lifecycle registry, presenter and handler and starts MoPub again with the Activity. When MoPub
 * reports that it has finished, the instance registers its impression listener, loads a banner for
 * the app id and notifies the caller. Impression data, logged events and printed events go out to
 * registered listeners. The host's onStart, onResume, onPause and onDestroy calls move the
 * lifecycle state and clear the handler's queue.
 */
package com.adsdk.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.adsdk.android.a.b.c;
import com.adsdk.android.adconfig.AdEvent;
import com.adsdk.android.base.AdPresenter;
import com.adsdk.android.base.FullLifecycleObserverAdapter;
import com.adsdk.android.base.LifecycleHandler;
import com.adsdk.android.data.AdSdkImpressionData;
import com.adsdk.android.data.AppAdConfig;
import com.adsdk.android.data.FanEcpmConfig;
import com.adsdk.android.data.NetworkIdsInfo;
import com.adsdk.android.data.PlacementId;
import com.adsdk.android.data.RemoteAdConfig;
import com.adsdk.android.proxy.AdEventPrinter;
import com.adsdk.android.proxy.AdImpressionDataListener;
import com.adsdk.android.utils.AdSdkUtils;
import com.adsdk.android.utils.AppUtils;
import com.applovin.sdk.AppLovinSdk;
import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.logging.MoPubLogger;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;
import com.mopub.network.ImpressionsEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSdkManager implements LifecycleOwner, AdEvent {

    /**
     * Log tag shared by the impression, debug and initialisation messages in this class.
     */
    private final static String TAG = AdSdkManager.class.getSimpleName();

    /**
     * Fully qualified adapter class names, passed to the SdkConfiguration builder as keys for each
     * mediated network's settings.
     */
    private final static String CONFIGURATION_ADAPTER_ADCOLONY =
            "com.mopub.mobileads.AdColonyAdapterConfiguration";
    private final static String CONFIGURATION_ADAPTER_FYBER =
            "com.mopub.mobileads.FyberAdapterConfiguration";
    private final static String CONFIGURATION_ADAPTER_SMAATO =
            "com.mopub.mobileads.SmaatoAdapterConfiguration";
    private final static String CONFIGURATION_ADAPTER_INMOBI =
            "com.mopub.mobileads.InMobiAdapterConfiguration";
    private final static String CONFIGURATION_ADAPTER_IRONSOURCE =
            "com.mopub.mobileads.IronSourceAdapterConfiguration";
    private final static String CONFIGURATION_ADAPTER_CRITEO =
            "com.criteo.mediation.mopub.CriteoBaseAdapterConfiguration";
    private final static String CONFIGURATION_ADAPTER_OGURY =
            "com.mopub.mobileads.OguryAdapterConfiguration";
    private final static String CONFIGURATION_ADAPTER_VUNGLE =
            "com.mopub.mobileads.VungleAdapterConfiguration";
    private final static String CONFIGURATION_ADAPTER_PANGLE =
            "com.mopub.mobileads.PangleAdapterConfiguration";

    /**
     * Per-app ids filled by initial() and parseAppIds() and read by initMoPubSdk();
     * getLoadManager() also adds placement ids to it.
     */
    private final AppAdConfig mAppAdConfig;
    private final RemoteAdConfig mRemoteAdConfig;

    /**
     * Set by initial(); getAppContext() and isBaseReady() stay null or false until it has run.
     */
    private Application mApplication;
    private Context mContext;
    /**
     * Set by setActivity(); getLoadManager() falls back to it when the application context cannot
     * produce a loader manager.
     */
    private Activity mActivity;

    private AdEventPrinter mAdEventPrinter;
    private AdEvent mAdEvent;

    /**
     * Insertion-ordered set, so listeners are told in the order they were added and adding the
     * same listener twice keeps one entry.
     */
    private LinkedHashSet<AdImpressionDataListener> mAdImpressionDataListeners;

    /**
     * Created in setActivity(); until then getLifecycle() returns null and the lifecycle callbacks
     * below return without doing anything.
     */
    private LifecycleRegistry mLifecycleRegistry;

    private AdPresenter mAdPresenter;
    private FullLifecycleObserverAdapter mFullLifecycleObserverAdapter;
    private LifecycleHandler mLifecycleHandler;

    private AdSdkInitSuccess sdkInitCallback;

    /**
     * Written by the MoPub initialisation callback and read by the readiness checks; volatile
     * makes the write visible to readers on other threads.
     */
    private volatile boolean mInitialMediationSDK;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance() call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    public static final AdSdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    AdSdkManager() {
        mAdImpressionDataListeners = new LinkedHashSet<>();

        mAppAdConfig = new AppAdConfig();
        mRemoteAdConfig = new RemoteAdConfig();
    }

    /**
     * Carries one event to mAdEventPrinter. Because it is posted to mLifecycleHandler, the printer
     * runs on that handler's looper rather than on the caller's thread.
     */
    private class PrintEventTask implements Runnable {

        final String eventData;
        final int eventType;

        PrintEventTask(int type, String data) {
            eventData = data;
            eventType = type;
        }

        @Override
        public void run() {
            // The printer may be set or cleared after the task was posted, so it is checked again
            // when the task runs.
            if (mAdEventPrinter != null) {
                mAdEventPrinter.onEvent(eventType, eventData);
            }
        }
    }

    /**
     * Receives every MoPub impression once initMopubImpressionListener() has registered it, adds
     * FAN eCPM figures when there are any, and passes the result to each registered listener.
     */
    private ImpressionListener mSysImpressionListener = new ImpressionListener() {

        @Override
        public void onImpression(@NonNull String adUnitId, @Nullable ImpressionData impressionData) {
            Log.w(TAG,"dev app onImpression " +
                    " adunitid " + adUnitId + " impressionData "
                    + (impressionData != null ? impressionData.getJsonRepresentation() : null));
            JSONObject impressionDataJson = null;
            if (impressionData != null) {
                impressionDataJson = impressionData.getJsonRepresentation();
                // Looks up stored eCPM data for this impression; a null result leaves the MoPub
                // JSON unchanged.
                FanEcpmConfig.FanEcpmData ecpmData =
                        FanEcpmConfig.getImpressionDataStr(mContext, impressionData);
                if (ecpmData != null){
                    try {
                        // The three fields are written onto the JSON object returned by
                        // getJsonRepresentation(), replacing any values already under these keys.
                        impressionDataJson.put("publisher_revenue", ecpmData.ecpm);
                        impressionDataJson.put("network_placement_id", ecpmData.networkId);
                        impressionDataJson.put("network_name", ecpmData.networkName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            for (AdImpressionDataListener dataListener: mAdImpressionDataListeners) {
                // A null impression still reaches every listener, with null data, so listeners are
                // told even when there is nothing to report.
                if (impressionData == null) {
                    dataListener.onAdImpressionData(adUnitId, null);
                } else {
                    dataListener.onAdImpressionData(adUnitId, AdSdkImpressionData.create(impressionDataJson));
                }

            }


        }
    };

    /**
     * Fills a result array sized from a list that nothing has been added to, so its length is zero
     * and initMoPubSdk() skips withMediationSettings().
     */
    private MediationSettings[] buildMediationSetting() {
        List<MediationSettings> settings = new ArrayList<>();
        MediationSettings[] results = new MediationSettings[settings.size()];
        settings.toArray(results);
        return results;
    }

    /**
     * Must run before setActivity(): it stores the app id that initMoPubSdk() requires. Without
     * that id both initialisation calls only log a warning and return.
     */
    public void initial(@NonNull Application application, @NonNull String adUnitId, AdSdkInitSuccess sdkInitSuccess) {
        mApplication = application;
        mContext = application.getApplicationContext();
        mAppAdConfig.setAppId(adUnitId);

        sdkInitCallback = sdkInitSuccess;
        // Network ids have to be read from metadata before initMoPubSdk() builds the
        // configuration, which reads them out of mAppAdConfig.
        parseAppIds();

        initMoPubSdk(mContext, buildMediationSetting());
    }

    /**
     * Replaces any earlier registry, presenter and handler, then starts MoPub a second time, now
     * with the Activity as context and with the new handler handed over.
     */
    public void setActivity(@NonNull Activity activity) {
        mActivity = activity;

        mLifecycleRegistry = new LifecycleRegistry(this);
        mAdPresenter = new AdPresenter(mActivity, this);
        mFullLifecycleObserverAdapter = new FullLifecycleObserverAdapter(this, mAdPresenter);
        // Registry starts in CREATED; onStart() and onResume() move it forward later.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        // The handler runs on the Activity's main looper, so PrintEventTask and other posted work
        // run on the UI thread.
        mLifecycleHandler = new LifecycleHandler(this, activity.getMainLooper());

        initMoPubSdk(mActivity, buildMediationSetting());
    }

    /**
     * Builds one SdkConfiguration from mAppAdConfig. Each add* helper except Criteo and AppLovin
     * changes the builder only when its network id is non-empty. Then MoPub.initializeSdk is
     * started with the given context.
     */
    private void initMoPubSdk(Context context, @Nullable MediationSettings... mediationSettings) {
        String appId = mAppAdConfig.getAppId();
        if (TextUtils.isEmpty(appId)) {
            Log.w(TAG, "Cannot initial adsdk if not setting app id");
            return;
        }

        SdkConfiguration.Builder builder  = new SdkConfiguration.Builder(appId);
        if (mediationSettings != null && mediationSettings.length > 0) {
            builder.withMediationSettings(mediationSettings);
        }
        addCriteoSupported(builder);
        addOgurySupported(builder, mAppAdConfig.getOguryAppId());
        addSmaatoSupport(builder, mAppAdConfig.getSmaatoAppId());
        addFyberSupport(builder, mAppAdConfig.getFyberAppId());
        // AppLovin is started directly through its own SDK with the application context instead of
        // through the builder.
        addApplovinSupported(mAppAdConfig.getAppLovinAppId());
        addIronSourceSupported(builder, mAppAdConfig.getIronsourceAppId());
        addVungleSupport(builder, mAppAdConfig.getVungleAppId());
        addInMobiSupport(builder, mAppAdConfig.getInMobiAppId());
        addPangleSupport(builder, mAppAdConfig.getPangleAppId());
        // AdColony needs both an app id and zone ids, so its settings come from one NetworkIdsInfo
        // object rather than a single string.
        NetworkIdsInfo adColonyInfo = mAppAdConfig.getAdcolonyAppId();
        if (adColonyInfo != null) {
            addAdcolonySupport(builder, adColonyInfo.getAppId(), adColonyInfo.getAdUnitIds());
        }

        // mLifecycleHandler exists only after setActivity(), so the handover is skipped when
        // called from initial().
        if (mLifecycleHandler != null) {
            com.adsdk.android.loader.strategy.mopub.a.m().a(mLifecycleHandler);
        }

        MoPub.initializeSdk(context, builder.build(),
                new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {
                        // Set before the rest of the callback, so isBaseReady() and
                        // isMainUiReady() can report true while the later steps are still running.
                        mInitialMediationSDK = true;
                        initMopubImpressionListener();
                        FanEcpmConfig.getLoadStorage(context);
                        // Loads a MoPubView with the app id used as its ad unit id, once MoPub is
                        // ready.
                        loadInitialConfig(context, appId);
                        if (sdkInitCallback != null){
                            // The caller receives the integer value of MoPub's current log level,
                            // which is DEBUG if enableDebugMode() ran first.
                            sdkInitCallback.sdkInitFinishCallBack(MoPubLog.getLogLevel().intValue());
                        }
                    }
                });
    }

    private void initMopubImpressionListener() {
        ImpressionsEmitter.addListener(mSysImpressionListener);

    }

    private void loadInitialConfig(Context context, String appId) {
        MoPubView moPubView = new MoPubView(context);
        moPubView.setAdUnitId(appId);
        moPubView.loadAd();
    }

    /**
     * Reads each network's id from manifest metadata and stores it only when it is non-null and
     * non-empty after String.valueOf, so a missing entry leaves the earlier value in place.
     */
    private void parseAppIds() {
        // AppLovin uses a fixed metadata key; the other networks build their key through
        // AdSdkUtils.buildAppIdKey.
        Object appId = getAppIdFromXml("applovin.sdk.key");
        if (appId != null) {
            String id = String.valueOf(appId);
            if (!TextUtils.isEmpty(id)) {
                mAppAdConfig.setAppLovinAppId(id);
            }
        }

        appId = getAppIdFromXml(AdSdkUtils.buildAppIdKey("vungle"));
        if (appId != null) {
            String id = String.valueOf(appId);
            if (!TextUtils.isEmpty(id)) {
                mAppAdConfig.setVungleAppId(id);
            }
        }

        appId = getAppIdFromXml(AdSdkUtils.buildAppIdKey("adcolony"));
        if (appId != null) {
            String id = String.valueOf(appId);
            if (!TextUtils.isEmpty(id)) {
                // The AdColony value holds the app id followed by zone ids. For example, a parse
                // result of ["app","z1","z2"] becomes app id "app" and zones ["z1","z2"]. A null
                // result, or one with a single element, stores nothing.
                String[] parts = AdSdkUtils.parseStringToArray(id);
                if (parts != null && parts.length > 1) {
                    String adColonyId = parts[0];
                    String[] ids = new String[parts.length-1];
                    // Copies parts shifted down by one, dropping the app id in slot 0; ids.length
                    // is parts.length - 1.
                    for (int i = 0; i < ids.length; i++) {
                        ids[i] = parts[i + 1];
                    }
                    mAppAdConfig.setAdcolonyAppId(adColonyId, ids);
                }
            }
        }

        appId = getAppIdFromXml(AdSdkUtils.buildAppIdKey("inmobi"));
        if (appId != null) {
            String id = String.valueOf(appId);
            if (!TextUtils.isEmpty(id)) {
                mAppAdConfig.setInMobiAppId(id);
            }
        }

        appId = getAppIdFromXml(AdSdkUtils.buildAppIdKey("pangle"));
        if (appId != null) {
            String id = String.valueOf(appId);
            if (!TextUtils.isEmpty(id)) {
                mAppAdConfig.setPangleAppId(id);
            }
        }

        appId = getAppIdFromXml(AdSdkUtils.buildAppIdKey("ironsource"));
        if (appId != null) {
            String id = String.valueOf(appId);
            if (!TextUtils.isEmpty(id)) {
                mAppAdConfig.setIronsourceAppId(id);
            }
        }

        appId = getAppIdFromXml(AdSdkUtils.buildAppIdKey("smaato"));
        if (appId != null) {
            String id = String.valueOf(appId);
            if (!TextUtils.isEmpty(id)) {
                mAppAdConfig.setSmaatoAppId(id);
            }
        }

        appId = getAppIdFromXml(AdSdkUtils.buildAppIdKey("fyber"));
        if (appId != null) {
            String id = String.valueOf(appId);
            if (!TextUtils.isEmpty(id)) {
                mAppAdConfig.setFyberAppId(id);
            }
        }

        appId = getAppIdFromXml(AdSdkUtils.buildAppIdKey("ogury"));
        if (appId != null) {
            String id = String.valueOf(appId);
            if (!TextUtils.isEmpty(id)) {
                mAppAdConfig.setOguryAppId(id);
            }
        }
    }

    /**
     * Returns whatever AppUtils finds under the key in the application's metadata, read through
     * mContext, so initial() must set mContext before this is called.
     */
    private Object getAppIdFromXml(String key) {

       return AppUtils.loadDefaultsFromMetadata(mContext, key);
    }

    private void addApplovinSupported(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            AppLovinSdk.initializeSdk(mContext);
        }
    }

    private void addPangleSupport(SdkConfiguration.Builder builder, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            Map<String, String> config = new HashMap<>();
            config.put("app_id", appId);
            // The adapter is registered as an additional network and given its settings, under the
            // same class-name key.
            builder.withAdditionalNetwork(CONFIGURATION_ADAPTER_PANGLE);
            builder.withMediatedNetworkConfiguration(CONFIGURATION_ADAPTER_PANGLE, config);
        }
    }

    private void addOgurySupported(SdkConfiguration.Builder builder, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            Map<String, String> config = new HashMap<>();
            config.put("asset_key", appId);
            builder.withAdditionalNetwork(CONFIGURATION_ADAPTER_OGURY);
            builder.withMediatedNetworkConfiguration(CONFIGURATION_ADAPTER_OGURY, config);
        }
    }

    private void addVungleSupport(SdkConfiguration.Builder builder, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            Map<String, String> config = new HashMap<>();
            config.put("appId", appId);
            // This path adds settings under the adapter key without calling withAdditionalNetwork.
            builder.withMediatedNetworkConfiguration(CONFIGURATION_ADAPTER_VUNGLE, config);
        }
    }

    private void addInMobiSupport(SdkConfiguration.Builder builder, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            Map<String, String> config = new HashMap<>();
            config.put("accountid", appId);
            builder.withAdditionalNetwork(CONFIGURATION_ADAPTER_INMOBI);
            builder.withMediatedNetworkConfiguration(CONFIGURATION_ADAPTER_INMOBI, config);
        }
    }
    private void addIronSourceSupported(SdkConfiguration.Builder builder, String appId) {

        if (!TextUtils.isEmpty(appId)) {
            Map<String, String> config = new HashMap<>();
            config.put("applicationKey", appId);
            builder.withMediatedNetworkConfiguration(CONFIGURATION_ADAPTER_IRONSOURCE,
                    config);

        }
    }

    private void addAdcolonySupport(SdkConfiguration.Builder builder, String appId, String... adUnitIds) {
        if (!TextUtils.isEmpty(appId)) {
            Map<String, String> config = new HashMap<>();
            config.put("appId", appId);
            if (adUnitIds != null && adUnitIds.length > 0) {
                // Zone ids are joined with Arrays.toString, so ["z1","z2"] is stored as "[z1,
                // z2]"; the key is left out when there are no zone ids.
                config.put("allZoneIds", Arrays.toString(adUnitIds));
            }

            builder.withMediatedNetworkConfiguration(CONFIGURATION_ADAPTER_ADCOLONY, config);
        }
    }

    private void addFyberSupport(SdkConfiguration.Builder builder, String appId) {

        if (!TextUtils.isEmpty(appId)) {
            Map<String, String> config = new HashMap<>();
            config.put("appID", appId);
            builder.withAdditionalNetwork(CONFIGURATION_ADAPTER_FYBER);
            builder.withMediatedNetworkConfiguration(CONFIGURATION_ADAPTER_FYBER, config);
        }
    }

    private void addSmaatoSupport(SdkConfiguration.Builder builder, String appId) {

        if (!TextUtils.isEmpty(appId)) {
            Map<String, String> config = new HashMap<>();
            // Boolean and log-level settings go in as strings because the configuration map takes
            // only String values.
            config.put("httpsOnly",
                    String.valueOf(true));
            config.put("enableLogging",
                    String.valueOf(true));
            config.put("logLevel",
                    String.valueOf(MoPubLog.LogLevel.DEBUG));
            config.put("publisherId", appId);

            builder.withAdditionalNetwork(CONFIGURATION_ADAPTER_SMAATO)
                    .withMediatedNetworkConfiguration(CONFIGURATION_ADAPTER_SMAATO, config);
        }
    }


    /**
     * Criteo is registered in every configuration whatever the metadata holds, and no settings map
     * is passed for it.
     */
    private void addCriteoSupported(SdkConfiguration.Builder builder) {
        builder.withAdditionalNetwork(CONFIGURATION_ADAPTER_CRITEO);
    }

    /**
     * Listeners added here receive impressions only after MoPub has finished initialising and the
     * system listener has been registered.
     */
    public void addAdImpressionDataListener(AdImpressionDataListener adImpressionDataListener) {
        mAdImpressionDataListeners.add(adImpressionDataListener);

    }

    public void removeAdImpressionDataListener(AdImpressionDataListener adImpressionDataListener) {
        mAdImpressionDataListeners.remove(adImpressionDataListener);
    }

    public void setAdEventPrinter(AdEventPrinter eventPrinter) {
        mAdEventPrinter = eventPrinter;
    }

    /**
     * Adds to the set instead of replacing, so earlier listeners keep receiving data.
     */
    @Deprecated
    public void setAdImpressionDataListener(AdImpressionDataListener adImpressionDataListener) {
        addAdImpressionDataListener(adImpressionDataListener);
    }

    public void setLogEvent(AdEvent event) {
        mAdEvent = event;
    }

    /**
     * Each call adds one more logger, so calling it twice logs each MoPub message twice.
     */
    public void enableDebugMode() {
        MoPubLog.setLogLevel(MoPubLog.LogLevel.DEBUG);
        MoPubLog.addLogger(new MoPubLogger() {
            @Override
            public void log(@Nullable String className, @Nullable String methodName, @Nullable String identifier, @Nullable String message) {
                Log.e(TAG, "debugMP log: "
                        + " className: " + className
                        + " methodName: " + methodName
                        + " identifier: " + identifier
                        + " message: " + message);
            }
        });
    }

    /**
     * Events are dropped when setActivity() has not run. Tasks still queued are discarded by
     * onPause() and onDestroy().
     */
    public void printLogEvent(int eventType, String msg) {
        if (mLifecycleHandler != null) {
            mLifecycleHandler.post(new PrintEventTask(eventType, msg));
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Null until setActivity() has created the registry.
        return mLifecycleRegistry;
    }

    @Override
    public void logEvent(String key, Bundle data) {
        if (mAdEvent != null) {
            mAdEvent.logEvent(key, data);
        }
    }

    public Application getApplication() {
        return mApplication;
    }

    public Context getAppContext() {
        return mContext;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public LifecycleHandler getLifecycleHandler() {
        return mLifecycleHandler;
    }

    public RemoteAdConfig getRemoteAdConfig() {
        return mRemoteAdConfig;
    }

    public AppAdConfig getAppAdConfig() {
        return mAppAdConfig;
    }

    /**
     * True once initial() has set the context and MoPub has reported that initialisation finished;
     * getLoadManager() requires it.
     */
    public boolean isBaseReady() {
        return mContext != null && mInitialMediationSDK;
    }

    /**
     * Also needs setActivity() to have run, since the Activity and handler come from there.
     */
    public boolean isMainUiReady() {
        return mActivity != null && mLifecycleHandler != null && mInitialMediationSDK;
    }

    public void onStart() {
        if (mLifecycleRegistry == null) {
            return ;
        }

        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    public void onResume() {
        // Skipped before setActivity(), since IronSource needs the Activity and the registry would
        // be null.
        if (mLifecycleRegistry != null && mActivity != null) {
            IronSource.onResume(mActivity);
            mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);

        }
    }

    public void onPause() {
        // Moves no lifecycle state; it only pauses IronSource and drops every pending handler
        // task, including queued PrintEventTasks.
        if (mLifecycleRegistry != null && mLifecycleHandler != null && mActivity != null) {
            IronSource.onPause(mActivity);
            mLifecycleHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onDestroy() {
        if (mLifecycleRegistry != null && mLifecycleHandler != null) {
            // Moves the registry to DESTROYED, then removes the adapter observer and clears the
            // handler queue, so posted tasks do not run after destruction.
            mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            getLifecycle().removeObserver(mFullLifecycleObserverAdapter);
            mLifecycleHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * smallId is required and bigId is optional. Both are added to mAppAdConfig before any
     * creation is tried, so they stay registered even if an exception follows.
     */
    public LoaderManager getLoadManager(PlacementId smallId, PlacementId bigId) throws AdSdkException {
        if (!isBaseReady()) {
            throw new AdSdkException("AdSdk is not ready.");
        }

        if (smallId == null) {
            throw new AdSdkException("Cannot create ad loader manager if not setting the placement id config.");
        }

        mAppAdConfig.addPlacementId(smallId);
        if (bigId != null) {
            mAppAdConfig.addPlacementId(bigId);
        }



        // Tries the application context first. Only when that returns null is the Activity needed,
        // and then the call is repeated with it.
        LoaderManager loaderManager = c.a().a(mContext, smallId, bigId);
        if (loaderManager == null) {
            if (mActivity == null) {
                throw new AdSdkException("Cannot create ad Banner & Interstitial & Rewarded ad manager if the Activity is not set.");
            }

            loaderManager = c.a().a(mActivity, smallId, bigId);
        }
        return loaderManager;
    }

    /**
     * Removes the system listener from MoPub's emitter, after which registered listeners get no
     * more impressions.
     */
    private void clearMopubImpressionListener() {
        ImpressionsEmitter.removeListener(mSysImpressionListener);
    }
}
