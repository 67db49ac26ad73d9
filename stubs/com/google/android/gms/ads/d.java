package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad size, in dp.
 */
public class d {
    final int width;
    final int height;

    public d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
