// Stand-in for Google Mobile Ads (served by no registry here): not the real SDK.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
