// Stand-in for the AppLovin SDK (served by no registry here): not the real SDK. It keeps the
// context it was initialized with.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static Context sContext;

    public static void initializeSdk(Context context) {
        sContext = context;
    }

    public static Context getInitializedContext() {
        return sContext;
    }
}
