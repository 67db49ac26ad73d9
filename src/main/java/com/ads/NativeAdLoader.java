/*
 * Keeps up to two loaded ads in a NativeAdCache, one in a video slot and one in a regular slot,
 * and fills UnifiedNativeAdView holders from them. refresh() builds a b_2 request. Each object
 * delivered to its callback goes into a slot chosen by j().b(), the previous object in that slot
 * gets k(), and AdManager is notified. bindAd() picks a valid cached object, fills the holder
 * through populateAdView and shows it, or else hides the holder's container. bindHolder() chains a
 * bind and then a refresh with short delays.
 */
package com.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ads.cache.NativeAdCache;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoader {
    /**
     * Replaced on every refresh, so only the latest request is kept.
     */
    private b_2 adLoader;
    private NativeAdCache adCache;
    private String adUnitId;
    private boolean autoRefresh;
    private boolean checkVideo;
    private Context context;
    /**
     * Set on the first delivered object and never cleared.
     */
    private boolean loaded = false;
    private boolean mediaEnabled;

    public NativeAdLoader(Context context, String adUnitId, boolean mediaEnabled, boolean checkVideo, boolean autoRefresh) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.mediaEnabled = mediaEnabled;
        this.checkVideo = checkVideo;
        this.autoRefresh = autoRefresh;
        adCache = new NativeAdCache();
    }

    /**
     * A failed load is only logged with its code and is not retried, so the cache keeps whatever
     * it held.
     */
    private void requestAd(b_2.a_2 builder) {
        adLoader = builder.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                Log.i("Nativeload failed", "" + errorCode);
            }
        }).a();
        adLoader.a(AdManager.getAdRequest());
    }

    /**
     * Each slot is filled only when the holder registered a view of the expected widget type.
     * Missing optional fields (icon, price, store, rating, advertiser) make their slot INVISIBLE,
     * so it keeps its space. setNativeAd runs last, after the slots are filled.
     */
    private void populateAdView(com.google.android.gms.ads.formats.j nativeAd, UnifiedNativeAdView adView) {
        if (adView != null && nativeAd != null) {
            if (adView.getHeadlineView() != null && (adView.getHeadlineView() instanceof TextView)) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.a());
            }
            if (adView.getBodyView() != null && (adView.getBodyView() instanceof TextView)) {
                ((TextView) adView.getBodyView()).setText(nativeAd.c());
            }
            if (adView.getCallToActionView() != null && (adView.getCallToActionView() instanceof Button)) {
                ((Button) adView.getCallToActionView()).setText(nativeAd.e());
            }
            com.google.android.gms.ads.formats.b.b_2 icon = nativeAd.d();
            if (adView.getIconView() != null && (adView.getIconView() instanceof ImageView)) {
                if (icon == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.a());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
            }
            if (adView.getPriceView() != null && (adView.getPriceView() instanceof TextView)) {
                if (nativeAd.i() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.i());
                }
            }
            if (adView.getStoreView() != null && (adView.getStoreView() instanceof TextView)) {
                if (nativeAd.h() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.h());
                }
            }
            if (adView.getStarRatingView() != null && (adView.getStarRatingView() instanceof RatingBar)) {
                // Example: g() giving 4.5 sets a 4.5f rating, and a null g() hides the bar.
                if (nativeAd.g() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
            }
            if (adView.getAdvertiserView() != null && (adView.getAdvertiserView() instanceof TextView)) {
                if (nativeAd.f() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.f());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
            }
            adView.setNativeAd(nativeAd);
        }
    }

    /**
     * Runs bindAd with video after 10 ms and, only after that, refresh with video 100 ms later, so
     * what gets fetched serves the next bind, not this one. Both calls go to whichever loader
     * AdManager holds when they run, which need not be this instance.
     */
    public void bindHolder(final NativeAdViewHolder holder) {
        if (AdManager.getInstance() != null && AdManager.getInstance().getNativeAdLoader() != null && holder != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().getNativeAdLoader().bindAd(holder, true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdManager.getInstance().getNativeAdLoader().refresh(true);
                        }
                    }, 100);
                }
            }, 10);
        }
    }

    public void bindAd(NativeAdViewHolder holder, boolean withVideo) {
        // With ads disabled, or a holder whose layout had no tagged ad view, the whole container
        // is hidden with GONE.
        if (!AdManager.getInstance().isAdsEnabled() || holder.adView == null) {
            holder.container.setVisibility(View.GONE);
            return;
        }
        com.google.android.gms.ads.formats.j nativeAd;
        // With the flag set the video ad is preferred, the regular one is the fallback.
        if (withVideo) {
            if (adCache.getVideoAd() == null || !adCache.isVideoAdValid()) {
                if (adCache.getNativeAd() != null && adCache.isNativeAdValid()) {
                    nativeAd = adCache.getNativeAd();
                } else {
                    holder.container.setVisibility(View.GONE);
                    return;
                }
            } else {
                nativeAd = adCache.getVideoAd();
            }
        } else if (adCache.getNativeAd() == null || !adCache.isNativeAdValid()) {
            holder.container.setVisibility(View.GONE);
            return;
        } else {
            nativeAd = adCache.getNativeAd();
        }
        populateAdView(nativeAd, holder.adView);
        holder.adView.setVisibility(View.VISIBLE);
        holder.container.setVisibility(View.VISIBLE);
    }

    public void refresh(boolean withVideo) {
        // Skipped when no unit id is set or ads are disabled, which leaves the cache unchanged.
        if (adUnitId != null && AdManager.getInstance().isAdsEnabled()) {
            b_2.a_2 builder = new b_2.a_2(context, adUnitId);
            builder.a(new com.google.android.gms.ads.formats.j.a_2() {
                @Override
                public void a(com.google.android.gms.ads.formats.j nativeAd) {
                    // j().b() picks the slot: true goes to the video slot and false to the regular
                    // one. The object being replaced gets k() first, and the new one is stamped
                    // with the current time in milliseconds.
                    if (nativeAd.j().b()) {
                        if (adCache.getVideoAd() != null) {
                            adCache.getVideoAd().k();
                        }
                        adCache.setVideoAd(nativeAd);
                        adCache.setVideoAdTime(System.currentTimeMillis());
                    } else {
                        if (adCache.getNativeAd() != null) {
                            adCache.getNativeAd().k();
                        }
                        adCache.setNativeAd(nativeAd);
                        adCache.setNativeAdTime(System.currentTimeMillis());
                    }
                    loaded = true;
                    // Called after every delivered object, whichever slot it went into.
                    AdManager.getInstance().onNativeAdLoaded();
                }
            });
            // Video options are added only with the flag, using AdManager's muted setting.
            if (withVideo) {
                com.google.android.gms.ads.l videoOptions = new com.google.android.gms.ads.l.a_2().a(AdManager.getInstance().isVideoMuted()).a();
                builder.a(new com.google.android.gms.ads.formats.c.a_2().a(videoOptions).a());
            }
            requestAd(builder);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }
}
