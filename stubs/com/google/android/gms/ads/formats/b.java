package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Google Mobile Ads SDK's native ad formats; b_2 is an image asset.
 */
public abstract class b {
    public abstract static class b_2 {
        public abstract Drawable a();
    }
}
