// Stand-in for the MoPub SDK (discontinued, served by no registry here): not the real SDK.
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}
