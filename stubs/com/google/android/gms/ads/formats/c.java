package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.l;

/**
 * Stand-in for the Google Mobile Ads SDK's native ad options and their builder.
 */
public class c {
    private final l videoOptions;

    private c(l videoOptions) {
        this.videoOptions = videoOptions;
    }

    public boolean hasVideoOptions() {
        return videoOptions != null;
    }

    public static class a_2 {
        private l videoOptions;

        public a_2 a(l videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public c a() {
            return new c(videoOptions);
        }
    }
}
