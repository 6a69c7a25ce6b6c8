package com.adsdk.android.a.b;

import android.app.Activity;
import android.content.Context;

import com.adsdk.android.LoaderManager;
import com.adsdk.android.data.PlacementId;

/**
 * Makes the LoaderManager of a pair of placements. A big (full-screen) placement needs an
 * Activity as context: for any other context it yields null.
 */
public class c {

    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public LoaderManager a(Context context, PlacementId smallId, PlacementId bigId) {
        if (bigId != null && !(context instanceof Activity)) {
            return null;
        }
        return new LoaderManager(context, smallId, bigId);
    }
}
