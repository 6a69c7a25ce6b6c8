package com.adsdk.android.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Adds itself to the owner's lifecycle and passes each of its events to the presenter.
 */
public class FullLifecycleObserverAdapter implements LifecycleEventObserver {

    private final AdPresenter mAdPresenter;

    public FullLifecycleObserverAdapter(LifecycleOwner owner, AdPresenter adPresenter) {
        mAdPresenter = adPresenter;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        mAdPresenter.onStateChanged(event);
    }
}
