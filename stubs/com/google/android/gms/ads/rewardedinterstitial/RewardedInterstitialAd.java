// Stand-in for Google Mobile Ads (served by no registry here): not the real SDK.
// load answers on the main looper with an ad, or with a LoadAdError once a test has called
// setNoFill(true); show plays the ad at once: showed, reward, dismissed, or failed to show
// without an Activity.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {

    private static boolean sNoFill;

    private FullScreenContentCallback mFullScreenContentCallback;

    public static void setNoFill(boolean noFill) {
        sNoFill = noFill;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            RewardedInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sNoFill) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new RewardedInterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mFullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (activity == null) {
            mFullScreenContentCallback.onAdFailedToShowFullScreenContent(
                    new AdError(0, "No Activity to show the ad in."));
            return;
        }
        mFullScreenContentCallback.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(new RewardItem());
        mFullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
