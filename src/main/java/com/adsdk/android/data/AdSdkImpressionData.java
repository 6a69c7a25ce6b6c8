package com.adsdk.android.data;

import org.json.JSONObject;

/**
 * The impression-level revenue data of one ad impression, as MoPub's JSON, enriched with the FAN
 * eCPM where one is known.
 */
public class AdSdkImpressionData {

    private final JSONObject mJsonRepresentation;

    private AdSdkImpressionData(JSONObject jsonRepresentation) {
        mJsonRepresentation = jsonRepresentation;
    }

    public static AdSdkImpressionData create(JSONObject jsonRepresentation) {
        return new AdSdkImpressionData(jsonRepresentation);
    }

    public JSONObject getJsonRepresentation() {
        return mJsonRepresentation;
    }
}
