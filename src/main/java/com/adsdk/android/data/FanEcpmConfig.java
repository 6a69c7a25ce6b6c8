package com.adsdk.android.data;

import android.content.Context;

import com.adsdk.android.utils.AdSdkUtils;
import com.mopub.network.ImpressionData;

import java.util.HashMap;
import java.util.Map;

/**
 * The FAN eCPM table that the app keeps in its SharedPreferences {@link #PREFS_NAME}: for each
 * MoPub ad unit id, the value "FAN placement id,eCPM".
 */
public class FanEcpmConfig {

    public static final String PREFS_NAME = "adsdk_fan_ecpm";

    private static Map<String, FanEcpmData> sEcpmTable = new HashMap<>();

    public static class FanEcpmData {
        public final double ecpm;
        public final String networkId;
        public final String networkName = "Facebook";

        FanEcpmData(double ecpm, String networkId) {
            this.ecpm = ecpm;
            this.networkId = networkId;
        }
    }

    /**
     * Replaces the table in memory with the one stored now; an entry that is not "id,eCPM" is
     * skipped.
     */
    public static void getLoadStorage(Context context) {
        Map<String, FanEcpmData> table = new HashMap<>();
        Map<String, ?> stored =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            String[] parts = AdSdkUtils.parseStringToArray(String.valueOf(entry.getValue()));
            if (parts.length == 2) {
                table.put(entry.getKey(), new FanEcpmData(Double.parseDouble(parts[1]), parts[0]));
            }
        }
        sEcpmTable = table;
    }

    /**
     * The entry of the impression's ad unit, or null when the table has none.
     */
    public static FanEcpmData getImpressionDataStr(Context context, ImpressionData impressionData) {
        return sEcpmTable.get(impressionData.getJsonRepresentation().optString("adunit_id"));
    }
}
