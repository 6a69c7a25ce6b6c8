// Stand-in for the MoPub SDK (discontinued, served by no registry here): not the real SDK.
// It keeps the context and configuration it was given and reports initialization finished on the
// main looper; it mediates no network.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.logging.MoPubLog;

public class MoPub {

    private static Context sContext;
    private static SdkConfiguration sSdkConfiguration;

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
            SdkInitializationListener listener) {
        sContext = context;
        sSdkConfiguration = sdkConfiguration;
        MoPubLog.log(MoPubLog.LogLevel.DEBUG, MoPub.class.getName(), "initializeSdk",
                "ad unit " + sdkConfiguration.getAdUnitId());
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }

    public static Context getContext() {
        return sContext;
    }

    public static SdkConfiguration getSdkConfiguration() {
        return sSdkConfiguration;
    }
}
