package com.adsdk.android.base;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.adsdk.android.AdSdkManager;

/**
 * The Activity side of the SDK. It follows the SDK's lifecycle and lets go of the Activity once
 * that lifecycle is destroyed.
 */
public class AdPresenter {

    private Activity mActivity;

    public AdPresenter(Activity activity, AdSdkManager adSdkManager) {
        mActivity = activity;
    }

    void onStateChanged(Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            mActivity = null;
        }
    }

    public Activity getActivity() {
        return mActivity;
    }
}
