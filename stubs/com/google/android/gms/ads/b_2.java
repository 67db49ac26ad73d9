/*
 * Imitates the native ad loader: a load goes through c instead of an ad server, then passes a j to
 * the loaded listener and calls the ad listener's a().
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.j;

/**
 * Stand-in for the Google Mobile Ads SDK's native ad loader and its builder: a request that fills
 * (see c) delivers one native ad j built from the ad unit id, with video when the options carried
 * video options.
 */
public class b_2 {
    private final String adUnitId;
    private final j.a_2 loadedListener;
    private final com.google.android.gms.ads.a_2 adListener;
    private final com.google.android.gms.ads.formats.c options;

    private b_2(a_2 builder) {
        adUnitId = builder.adUnitId;
        loadedListener = builder.loadedListener;
        adListener = builder.adListener;
        options = builder.options;
    }

    public void a(c request) {
        c.send(adUnitId, new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                if (loadedListener != null) {
                    loadedListener.a(new j(adUnitId, new k(options != null && options.hasVideoOptions())));
                }
                if (adListener != null) {
                    adListener.a();
                }
            }

            @Override
            public void a(int errorCode) {
                if (adListener != null) {
                    adListener.a(errorCode);
                }
            }
        });
    }

    public static class a_2 {
        private final String adUnitId;
        private j.a_2 loadedListener;
        private com.google.android.gms.ads.a_2 adListener;
        private com.google.android.gms.ads.formats.c options;

        /**
         * The context is ignored here, whereas the real builder uses it to load ads.
         */
        public a_2(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a_2 a(j.a_2 loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public a_2 a(com.google.android.gms.ads.a_2 adListener) {
            this.adListener = adListener;
            return this;
        }

        public a_2 a(com.google.android.gms.ads.formats.c options) {
            this.options = options;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
