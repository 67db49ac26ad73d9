package com.ads.listener;

/**
 * Told by AdManager when a native ad has loaded.
 */
public interface AdCallback {
    void onAdLoaded();
}
