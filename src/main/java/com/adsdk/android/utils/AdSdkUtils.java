package com.adsdk.android.utils;

public class AdSdkUtils {

    /**
     * The application meta-data key that holds the app id of a mediated network.
     */
    public static String buildAppIdKey(String network) {
        return "adsdk." + network + ".app_id";
    }

    /**
     * Splits a comma-separated value into its trimmed parts; null stays null.
     */
    public static String[] parseStringToArray(String value) {
        return value == null ? null : value.trim().split("\\s*,\\s*");
    }
}
