package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request. There is no ad server: a request fills when
 * its ad unit id has the form ca-app-pub-digits/digits and fails with error code 1 (invalid
 * request) otherwise.
 */
public class c {
    static final int ERROR_INVALID_REQUEST = 1;

    /** Logs the request under the tag "Ads" and answers it on the main looper. */
    static void send(String adUnitId, final a_2 answer) {
        Log.i("Ads", "request " + adUnitId);
        final boolean fills = adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    answer.a();
                } else {
                    answer.a(ERROR_INVALID_REQUEST);
                }
            }
        });
    }
}
