package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's video options and their builder.
 */
public class l {
    final boolean startMuted;

    l(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a_2 {
        private boolean startMuted = true;

        public a_2 a(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public l a() {
            return new l(startMuted);
        }
    }
}
