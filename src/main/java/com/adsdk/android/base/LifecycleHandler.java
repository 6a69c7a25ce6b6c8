package com.adsdk.android.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * A Handler bound to the owner's lifecycle: it runs no message once that lifecycle is destroyed.
 */
public class LifecycleHandler extends Handler {

    private final LifecycleOwner mOwner;

    public LifecycleHandler(LifecycleOwner owner, Looper looper) {
        super(looper);
        mOwner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            super.dispatchMessage(msg);
        }
    }
}
