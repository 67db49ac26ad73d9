package com.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ads.listener.AdCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's one ad manager, made at start. It loads the ad unit ids through AdConfig; once they
 * are there it sets up native and interstitial loading, and it places banners.
 */
public class AdManager implements AdConfig.ConfigCallback {
    private static final com.google.android.gms.ads.d BANNER_SIZE = new com.google.android.gms.ads.d(320, 50);
    private static AdManager instance;
    private final Context context;
    private final AdConfig config;
    private final Map<String, AdCallback> listeners = new LinkedHashMap<>();
    private NativeAdLoader nativeAdLoader;
    private InterstitialAdManager interstitialAdManager;

    public AdManager(Context context) {
        instance = this;
        this.context = context;
        config = new AdConfig(context, this, context.getPackageName());
        config.startLoad();
    }

    public static AdManager getInstance() {
        return instance;
    }

    public static com.google.android.gms.ads.c getAdRequest() {
        return new com.google.android.gms.ads.c();
    }

    /**
     * Nothing in this app buys the ads away.
     */
    public boolean isAdsEnabled() {
        return true;
    }

    public boolean shouldRetry() {
        return isAdsEnabled();
    }

    public boolean isVideoMuted() {
        return true;
    }

    public NativeAdLoader getNativeAdLoader() {
        return nativeAdLoader;
    }

    public InterstitialAdManager getInterstitialAdManager() {
        return interstitialAdManager;
    }

    @Override
    public void onConfigLoaded() {
        nativeAdLoader = new NativeAdLoader(context, config.getNativeId(), true, true, true);
        nativeAdLoader.refresh(false);
        interstitialAdManager = new InterstitialAdManager(context, config.getInterstitialId());
    }

    public void loadAd(RelativeLayout container) {
        new BannerAdLoader().loadBanner(container, config.getBannerId(), BANNER_SIZE, context);
    }

    public void addListener(String key, AdCallback callback) {
        listeners.put(key, callback);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    /**
     * Tells every listener; a listener may remove itself meanwhile.
     */
    public void onNativeAdLoaded() {
        for (AdCallback callback : new ArrayList<>(listeners.values())) {
            callback.onAdLoaded();
        }
    }
}
