/*
 * Keeps one h object for the given unit id. It is loaded at construction when the id is non-empty
 * and reloaded after each b() callback. Its listener retries on a(int) up to five times and resets
 * the count on a(). show() stores the activity for the b() callback, or finishes it at once when
 * no ready object exists.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAdManager {
    private Activity activity;
    private String adUnitId;
    private Context context;
    private com.google.android.gms.ads.h interstitial;
    /**
     * Reset only by a(), not by a reload, so failures across reloads count toward the same limit
     * of 5.
     */
    private int retryCount = 0;

    public InterstitialAdManager(Context context, String adId) {
        this.context = context;
        adUnitId = adId;
        if (!AdConfig.isNullOrEmpty(adId)) {
            loadAd();
        }
    }

    private void loadAd() {
        // With ads disabled the field keeps its previous value, null if it was never set.
        if (AdManager.getInstance().isAdsEnabled()) {
            interstitial = new com.google.android.gms.ads.h(context);
            interstitial.a(adUnitId);
            interstitial.a(AdManager.getAdRequest());
            interstitial.a(new com.google.android.gms.ads.a_2() {
                @Override
                public void a() {
                    super.a();
                    retryCount = 0;
                }

                @Override
                public void a(int errorCode) {
                    super.a(errorCode);
                    if (retryCount < 5) {
                        retryCount++;
                        interstitial.a(AdManager.getAdRequest());
                    }
                }

                // Closing the ad finishes the waiting activity and preloads the next one.
                @Override
                public void b() {
                    super.b();
                    if (activity != null) {
                        activity.finish();
                    }
                    loadAd();
                }
            });
        }
    }

    /**
     * The activity is kept so that closing the ad can finish it. When no interstitial has loaded it
     * is finished right away instead.
     */
    public void show(Activity parentActivity) {
        activity = parentActivity;
        // a() returning false takes the same path as a null field.
        if (interstitial == null || !interstitial.a()) {
            if (parentActivity != null) {
                parentActivity.finish();
            }
            return;
        }
        interstitial.b();
    }
}
