/*
 * Extends the base holder's lookups with the star rating, body, icon, price, store and advertiser
 * children, each registered only when its tag is found. populateAdView fills these slots only when
 * they are registered, so they let pager ad pages show those fields. When the base holder found no
 * ad view, nothing more is done.
 */
package com.ads;

import android.view.View;

public class PagerAdViewHolder extends NativeAdViewHolder {
    public PagerAdViewHolder(View itemView) {
        super(itemView);
        if (adView == null) {
            return;
        }
        if (itemView.findViewWithTag("ad_stars") != null) {
            adView.setStarRatingView(itemView.findViewWithTag("ad_stars"));
        }
        if (itemView.findViewWithTag("ad_body") != null) {
            adView.setBodyView(itemView.findViewWithTag("ad_body"));
        }
        if (itemView.findViewWithTag("ad_icon") != null) {
            adView.setIconView(itemView.findViewWithTag("ad_icon"));
        }
        if (itemView.findViewWithTag("ad_price") != null) {
            adView.setPriceView(itemView.findViewWithTag("ad_price"));
        }
        if (itemView.findViewWithTag("ad_store") != null) {
            adView.setStoreView(itemView.findViewWithTag("ad_store"));
        }
        if (itemView.findViewWithTag("ad_advertiser") != null) {
            adView.setAdvertiserView(itemView.findViewWithTag("ad_advertiser"));
        }
    }
}
