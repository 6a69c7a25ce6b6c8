// Stand-in for the MoPub SDK (discontinued, served by no registry here): not the real SDK.
// loadAd shows its banner at once, and so sends that impression with {"adunit_id": <ad unit id>}.
package com.mopub.mobileads;

import android.content.Context;

import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionsEmitter;

import org.json.JSONException;
import org.json.JSONObject;

public class MoPubView {

    private String mAdUnitId;

    public MoPubView(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd() {
        try {
            ImpressionsEmitter.send(mAdUnitId,
                    new ImpressionData(new JSONObject().put("adunit_id", mAdUnitId)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
