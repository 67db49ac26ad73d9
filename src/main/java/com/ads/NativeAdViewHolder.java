/*
 * Looks up the ad view by the tag "unifiedNativeAdView" inside the item view. The item view must
 * be a RelativeLayout, since it is cast and kept as the container to show or hide. Media, headline
 * and call-to-action children are registered by tag when present, and a missing tag leaves that
 * slot unset for populateAdView to skip. With no tagged ad view, adView stays null and bindAd
 * hides the container.
 */
package com.ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout container;
    public UnifiedNativeAdView adView;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        container = (RelativeLayout) itemView;
        adView = (UnifiedNativeAdView) itemView.findViewWithTag("unifiedNativeAdView");
        if (adView != null) {
            if (itemView.findViewWithTag("ad_media") != null) {
                adView.setMediaView((MediaView) itemView.findViewWithTag("ad_media"));
            }
            if (itemView.findViewWithTag("ad_headline") != null) {
                adView.setHeadlineView(itemView.findViewWithTag("ad_headline"));
            }
            if (itemView.findViewWithTag("ad_call_to_action") != null) {
                adView.setCallToActionView(itemView.findViewWithTag("ad_call_to_action"));
            }
        }
    }
}
