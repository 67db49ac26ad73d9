package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial ad: it loads as c answers, and as it has no
 * screen, showing it closes it at once.
 */
public class h {
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c request) {
        c.send(adUnitId, new a_2() {
            @Override
            public void a() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }

            @Override
            public void a(int errorCode) {
                if (listener != null) {
                    listener.a(errorCode);
                }
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        Log.i("Ads", "show " + adUnitId);
        loaded = false;
        if (listener != null) {
            listener.b();
        }
    }
}
