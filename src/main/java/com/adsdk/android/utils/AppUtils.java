package com.adsdk.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppUtils {

    /**
     * The value of the application's meta-data under key, or null when there is none.
     */
    public static Object loadDefaultsFromMetadata(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
