// Stand-in for the MoPub SDK (discontinued, served by no registry here): not the real SDK.
package com.mopub.common.logging;

public interface MoPubLogger {

    void log(String className, String methodName, String identifier, String message);
}
