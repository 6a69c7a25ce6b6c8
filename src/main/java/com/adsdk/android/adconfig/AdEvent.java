package com.adsdk.android.adconfig;

import android.os.Bundle;

/**
 * Receives the SDK's analytics events.
 */
public interface AdEvent {

    void logEvent(String key, Bundle data);
}
