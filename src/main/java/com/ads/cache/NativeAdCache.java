package com.ads.cache;

import com.google.android.gms.ads.formats.j;

/**
 * Holds the latest video ad and regular native ad with their load times. An ad is valid for an hour
 * after it loaded.
 */
public class NativeAdCache {
    public static final long VALIDITY_MILLIS = 60 * 60 * 1000;
    private j videoAd;
    private j nativeAd;
    private long videoAdTime;
    private long nativeAdTime;

    public j getVideoAd() {
        return videoAd;
    }

    public void setVideoAd(j videoAd) {
        this.videoAd = videoAd;
    }

    public j getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(j nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setVideoAdTime(long videoAdTime) {
        this.videoAdTime = videoAdTime;
    }

    public void setNativeAdTime(long nativeAdTime) {
        this.nativeAdTime = nativeAdTime;
    }

    public boolean isVideoAdValid() {
        return isValid(videoAdTime);
    }

    public boolean isNativeAdValid() {
        return isValid(nativeAdTime);
    }

    private boolean isValid(long loadTime) {
        return System.currentTimeMillis() - loadTime < VALIDITY_MILLIS;
    }
}
