/*
 * Mutable holder of the app's ad ids: a main app id, one plain id for each of several mediated
 * networks, one NetworkIdsInfo that pairs an app id with zone ids, and the list of requested
 * placements. Each setter replaces its field, so a later call overwrites an earlier one, and each
 * getter returns null until its setter has run. Placements accumulate in call order and keep
 * duplicates.
 */
package com.adsdk.android.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's ad ids: its MoPub app id, each mediated network's id and the placements asked for.
 */
public class AppAdConfig {

    private String mAppId;
    private String mAppLovinAppId;
    private String mVungleAppId;
    private String mInMobiAppId;
    private String mPangleAppId;
    private String mIronsourceAppId;
    private String mSmaatoAppId;
    private String mFyberAppId;
    private String mOguryAppId;
    /**
     * Unlike the other ids, this one is built from two parts by setAdcolonyAppId, and the zone
     * array is kept as passed.
     */
    private NetworkIdsInfo mAdcolonyAppId;

    /**
     * Filled only through addPlacementId and never cleared here, so the list only grows.
     */
    private final List<PlacementId> mPlacementIds = new ArrayList<>();

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAppLovinAppId() {
        return mAppLovinAppId;
    }

    public void setAppLovinAppId(String appLovinAppId) {
        mAppLovinAppId = appLovinAppId;
    }

    public String getVungleAppId() {
        return mVungleAppId;
    }

    public void setVungleAppId(String vungleAppId) {
        mVungleAppId = vungleAppId;
    }

    public String getInMobiAppId() {
        return mInMobiAppId;
    }

    public void setInMobiAppId(String inMobiAppId) {
        mInMobiAppId = inMobiAppId;
    }

    public String getPangleAppId() {
        return mPangleAppId;
    }

    public void setPangleAppId(String pangleAppId) {
        mPangleAppId = pangleAppId;
    }

    public String getIronsourceAppId() {
        return mIronsourceAppId;
    }

    public void setIronsourceAppId(String ironsourceAppId) {
        mIronsourceAppId = ironsourceAppId;
    }

    public String getSmaatoAppId() {
        return mSmaatoAppId;
    }

    public void setSmaatoAppId(String smaatoAppId) {
        mSmaatoAppId = smaatoAppId;
    }

    public String getFyberAppId() {
        return mFyberAppId;
    }

    public void setFyberAppId(String fyberAppId) {
        mFyberAppId = fyberAppId;
    }

    public String getOguryAppId() {
        return mOguryAppId;
    }

    public void setOguryAppId(String oguryAppId) {
        mOguryAppId = oguryAppId;
    }

    public NetworkIdsInfo getAdcolonyAppId() {
        return mAdcolonyAppId;
    }

    /**
     * Replaces any earlier pair with a new NetworkIdsInfo built from both arguments.
     */
    public void setAdcolonyAppId(String appId, String[] zoneIds) {
        mAdcolonyAppId = new NetworkIdsInfo(appId, zoneIds);
    }

    public void addPlacementId(PlacementId placementId) {
        mPlacementIds.add(placementId);
    }

    /**
     * Returns the live list itself, so a caller that changes it changes this config.
     */
    public List<PlacementId> getPlacementIds() {
        return mPlacementIds;
    }
}
