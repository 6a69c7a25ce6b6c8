// Stand-in for the IronSource SDK (served by no registry here): not the real SDK. It keeps the
// Activity it was last told of and whether that one is resumed.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    private static Activity sActivity;
    private static boolean sResumed;

    public static void onResume(Activity activity) {
        sActivity = activity;
        sResumed = true;
    }

    public static void onPause(Activity activity) {
        sActivity = activity;
        sResumed = false;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static boolean isResumed() {
        return sResumed;
    }
}
