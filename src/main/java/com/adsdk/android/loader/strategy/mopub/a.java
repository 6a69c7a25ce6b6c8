package com.adsdk.android.loader.strategy.mopub;

import com.adsdk.android.base.LifecycleHandler;

/**
 * The MoPub loader strategy; it keeps the LifecycleHandler of the current Activity.
 */
public class a {

    private static final a INSTANCE = new a();

    private LifecycleHandler mLifecycleHandler;

    public static a m() {
        return INSTANCE;
    }

    public void a(LifecycleHandler handler) {
        mLifecycleHandler = handler;
    }

    public LifecycleHandler getLifecycleHandler() {
        return mLifecycleHandler;
    }
}
