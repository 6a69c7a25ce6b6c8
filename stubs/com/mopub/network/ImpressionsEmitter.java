// Stand-in for the MoPub SDK (discontinued, served by no registry here): not the real SDK.
// It delivers each impression to every listener added, a listener added twice once.
package com.mopub.network;

import java.util.LinkedHashSet;
import java.util.Set;

public class ImpressionsEmitter {

    private static final Set<ImpressionListener> sListeners = new LinkedHashSet<>();

    public static void addListener(ImpressionListener listener) {
        sListeners.add(listener);
    }

    public static void removeListener(ImpressionListener listener) {
        sListeners.remove(listener);
    }

    public static void send(String adUnitId, ImpressionData impressionData) {
        for (ImpressionListener listener : sListeners) {
            listener.onImpression(adUnitId, impressionData);
        }
    }
}
