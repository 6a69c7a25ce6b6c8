/*
 * Callbacks for showing, dismissing and rewarding a rewarded interstitial.
 */
package com.adsdk.manager;

public interface RewardInterstitialListener {

    void InterRvDismiss();
    void InterRvShowed();
    void InterRvGetReward();
}
