package com.adsdk.android.data;

/**
 * The ad configuration that the SDK holds for the app beside AppAdConfig; nothing fills it yet.
 */
public class RemoteAdConfig {
}
