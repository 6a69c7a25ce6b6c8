/*
 * Checked exception with only a message, thrown when getLoadManager fails.
 */
package com.adsdk.android;

public class AdSdkException extends Exception {

    public AdSdkException(String message) {
        super(message);
    }
}
