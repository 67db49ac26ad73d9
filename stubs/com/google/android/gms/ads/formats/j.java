package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.k;

/**
 * Stand-in for the Google Mobile Ads SDK's unified native ad: headline, body and call to action
 * name its ad unit id; icon, price, store, star rating and advertiser are absent (null).
 */
public class j {
    private final String adUnitId;
    private final k videoController;
    private boolean destroyed;

    public j(String adUnitId, k videoController) {
        this.adUnitId = adUnitId;
        this.videoController = videoController;
    }

    public String a() {
        return destroyed ? null : "Ad " + adUnitId;
    }

    public String c() {
        return destroyed ? null : "An ad served for " + adUnitId;
    }

    public b.b_2 d() {
        return null;
    }

    public String e() {
        return destroyed ? null : "Open " + adUnitId;
    }

    public String f() {
        return null;
    }

    public Double g() {
        return null;
    }

    public String h() {
        return null;
    }

    public String i() {
        return null;
    }

    public k j() {
        return videoController;
    }

    public void k() {
        destroyed = true;
    }

    public interface a_2 {
        void a(j nativeAd);
    }
}
