package com.adsdk.android;

import android.content.Context;

import com.adsdk.android.data.PlacementId;

/**
 * The ad loader manager of one pair of placements: a small one and an optional big (full-screen)
 * one.
 */
public class LoaderManager {

    private final Context mContext;
    private final PlacementId mSmallId;
    private final PlacementId mBigId;

    public LoaderManager(Context context, PlacementId smallId, PlacementId bigId) {
        mContext = context;
        mSmallId = smallId;
        mBigId = bigId;
    }

    public Context getContext() {
        return mContext;
    }
}
