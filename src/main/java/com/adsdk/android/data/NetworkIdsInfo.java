package com.adsdk.android.data;

/**
 * A network's app id with its ad unit (zone) ids.
 */
public class NetworkIdsInfo {

    private final String mAppId;
    private final String[] mAdUnitIds;

    public NetworkIdsInfo(String appId, String[] adUnitIds) {
        mAppId = appId;
        mAdUnitIds = adUnitIds;
    }

    public String getAppId() {
        return mAppId;
    }

    public String[] getAdUnitIds() {
        return mAdUnitIds;
    }
}
