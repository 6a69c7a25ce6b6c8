package com.adsdk.android.proxy;

/**
 * Prints the SDK's ad events; called on the Activity's main looper.
 */
public interface AdEventPrinter {

    void onEvent(int eventType, String eventData);
}
