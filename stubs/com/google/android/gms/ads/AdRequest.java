// Stand-in for Google Mobile Ads (served by no registry here): not the real SDK.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
