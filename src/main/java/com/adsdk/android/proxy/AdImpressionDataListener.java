package com.adsdk.android.proxy;

import com.adsdk.android.data.AdSdkImpressionData;

/**
 * Hears each ad impression with its impression-level revenue data, or null when MoPub gave none.
 */
public interface AdImpressionDataListener {

    void onAdImpressionData(String adUnitId, AdSdkImpressionData impressionData);
}
