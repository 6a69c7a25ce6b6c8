// Stand-in for the MoPub SDK (discontinued, served by no registry here): not the real SDK.
package com.mopub.network;

import org.json.JSONObject;

public class ImpressionData {

    private final JSONObject mJsonRepresentation;

    public ImpressionData(JSONObject jsonRepresentation) {
        mJsonRepresentation = jsonRepresentation;
    }

    public JSONObject getJsonRepresentation() {
        return mJsonRepresentation;
    }
}
