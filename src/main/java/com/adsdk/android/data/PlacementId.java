package com.adsdk.android.data;

/**
 * An ad placement, made by the app from its id.
 */
public class PlacementId {

    private final String mId;

    public PlacementId(String id) {
        mId = id;
    }
}
