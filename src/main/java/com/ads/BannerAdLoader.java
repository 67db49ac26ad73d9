/*
 * Each loadBanner call builds a new e for the given container. It sets the unit id and size, calls
 * a() with AdManager's shared request, and attaches a listener that retries on a(int). The view is
 * put in the container right away and again from the listener's a() callback.
 */
package com.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class BannerAdLoader {
    /**
     * Shared by the listeners of every view this loader built. It is reset on each loadBanner and
     * each a() callback and caps retries at 3. Example: three a(int) calls in a row retry three
     * times, and a fourth does not.
     */
    private int retryCount = 0;

    void loadBanner(RelativeLayout container, String bannerId, com.google.android.gms.ads.d size, Context context) {
        if (!AdConfig.isNullOrEmpty(bannerId) && context != null && container != null) {
            this.retryCount = 0;
            final com.google.android.gms.ads.e adView = new com.google.android.gms.ads.e(context);
            adView.setAdUnitId(bannerId);
            adView.setAdSize(size);
            adView.a(AdManager.getAdRequest());
            adView.setAdListener(new com.google.android.gms.ads.a_2() {
                @Override
                public void a(int errorCode) {
                    super.a(errorCode);
                    if (retryCount < 3 && AdManager.getInstance().shouldRetry()) {
                        retryCount++;
                        adView.a(AdManager.getAdRequest());
                    }
                }

                @Override
                public void a() {
                    super.a();
                    retryCount = 0;
                    if (container != null) {
                        // removeAllViews comes first because adView is already a child from the
                        // initial add, and adding a view that already has a parent throws.
                        container.removeAllViews();
                        container.addView(adView);
                    }
                }
            });
            if (container != null) {
                container.removeAllViews();
                container.addView(adView);
            }
        }
    }
}
