package com.adsdk.android;

/**
 * Called once MoPub has finished initializing, with MoPub's current log level.
 */
public interface AdSdkInitSuccess {

    void sdkInitFinishCallBack(int logLevel);
}
