// Stand-in for the MoPub SDK (discontinued, served by no registry here): not the real SDK.
package com.mopub.network;

public interface ImpressionListener {

    void onImpression(String adUnitId, ImpressionData impressionData);
}
