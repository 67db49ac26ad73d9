package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's video controller of a native ad.
 */
public class k {
    private final boolean hasVideo;

    k(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean b() {
        return hasVideo;
    }
}
