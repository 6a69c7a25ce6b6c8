/*
 * Loads one rewarded interstitial ad at a time and shows it on the activity most recently started
 * or resumed. Show, dismiss and reward events go to a single RewardInterstitialListener. loadAd
 * and showAd only post messages to a main-looper Handler, and realfetchAd and
 * realshowAdIfAvailable do the work there. Three static flags, shared by every instance, record
 * whether a request is pending, whether a loaded ad is waiting and whether one is on screen. When
 * a shown ad is dismissed or fails to show, the flags are reset and loadAd requests the next ad.
 */
package com.adsdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.Date;

public class RewardInterstitialManager implements OnUserEarnedRewardListener, Application.ActivityLifecycleCallbacks {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private Context mContext;
    private Activity mActivity;

    private RewardedInterstitialAd mRewardedInterstitialAd;

    private static boolean isLoadingAd = false;   //是否正在请求广告中
    private static boolean isLoadedAd = false;    //是否好了的广告还没显示
    private static boolean isShowingAd = false;   //是否显示了广告


    /**
     * Wall-clock milliseconds when the current ad finished loading; the four-hour freshness check
     * measures from here.
     */
    private long loadTime = 0;

    private String TAG="RewardInterstitialManager";
    private RewardInterstitialListener listener;
    public void SetListener(RewardInterstitialListener rewardListener)
    {
        listener=rewardListener;
    }

    /**
     * Registering for lifecycle callbacks keeps mActivity pointing at the foreground activity,
     * which show needs.
     */
    public RewardInterstitialManager(Application application) {
        mContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
    }

    private static final int FetchAd_Code=4;
    private static final int ShowAd_Code=8;
    /**
     * Posting through this main-looper handler lets loadAd and showAd be called from any thread
     * while the SDK load and show calls run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                case FetchAd_Code: {
                    realfetchAd();
                }
                break;
                case ShowAd_Code:{
                    realshowAdIfAvailable();
                }
                break;
                default:break;
            }
            super.handleMessage(msg);
        }
    };

    public void realfetchAd()
    {
        Log.e(TAG,"realfetchAd");
        // Set before the request so that loadAd ignores further calls while this one is pending.
        isLoadingAd = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(mContext, AD_UNIT_ID,
                adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        super.onAdLoaded(ad);
                        Log.e(TAG, "onAdLoaded ");
                        isLoadedAd = true;
                        isLoadingAd = false;
                        mRewardedInterstitialAd = ad;
                        loadTime = new Date().getTime();
                        // The dismiss and fail-to-show paths both clear isLoadedAd before calling
                        // loadAd, so isAdAvailable is false and a new fetch is posted unless one
                        // is already loading.
                        mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                isLoadedAd = false;
                                isShowingAd = false;
                                loadAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                // isShowingAd is set here, so realshowAdIfAvailable will not show
                                // a second ad on top of this one.
                                listener.InterRvShowed();
                                isShowingAd = true;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                listener.InterRvDismiss();
                                isLoadedAd=false;
                                isShowingAd = false;
                                loadAd();
                            }
                        });

                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e(TAG, "onAdFailedToLoad " + loadAdError.toString());
                        // Clearing isLoadingAd lets a later loadAd call retry; nothing in this
                        // callback requests again by itself.
                        isLoadedAd = false;
                        isLoadingAd = false;
                    }
                });
    }

    public void loadAd() {
        Log.e(TAG,"RewardInterstitialManager load ad");
        // An unexpired waiting ad or a pending request both suppress the fetch, so at most one
        // request is posted at a time.
        if (isAdAvailable())return;
        if (isLoadingAd)return;
        mHandler.sendEmptyMessage(FetchAd_Code);
    }

    public boolean isAdAvailable() {
        Log.e(TAG,"RewardInterstitialManager isAdAvailable");
        // For example, an ad loaded at time T is available at T plus 3 hours, but at T plus 4
        // hours the difference equals 14,400,000 ms, which is not less than the limit, so it
        // counts as unavailable.
        return isLoadedAd && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAd()
    {
        Log.e(TAG,"showAd");
        mHandler.sendEmptyMessage(ShowAd_Code);
    }
    public void realshowAdIfAvailable() {
        // Both guards are checked on the main thread, after the message posted by showAd is
        // handled.
        if (isShowingAd) return;
        if (!isAdAvailable()) return;
        Log.d(TAG, "Will show ad.");
        // Passing this as the reward listener routes the earned reward to onUserEarnedReward.
        mRewardedInterstitialAd.show(mActivity, this);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With loadTime still 0 the difference is the whole epoch time and the check fails, though
        // isLoadedAd is also false in that case.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        return (dateDifference < (DateUtils.HOUR_IN_MILLIS * numHours));
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Started and resumed both update the target, so the latest foreground activity wins.
        this.mActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // The listener is the one most recently passed to SetListener.
        listener.InterRvGetReward();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The activity is compared first, so destroying an older activity does not clear a newer
        // one that has already started.
        if (this.mActivity == activity) this.mActivity = null;
    }
}
