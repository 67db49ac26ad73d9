/*
 * Keeps ad unit ids in a private SharedPreferences file and refreshes them from values read
 * through a_2, whose fetch returns a Task. The constructor opens the file and reads the saved flag
 * once. startLoad() reports the stored ids to the listener at once if an earlier run saved them,
 * then starts a fetch. On success, each non-empty value found under a namespace-prefixed key
 * overwrites the stored id and the flag is set. The fetch notifies the listener only on a run
 * where nothing had been saved before. The test getters return fixed strings and do not touch
 * storage.
 */
package com.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public class AdConfig {
    private String bannerKey = "banner_id";
    /**
     * Seconds passed to the fetch. fetchRemoteConfig lowers it to 100 under its check, and it is
     * not restored afterwards.
     */
    long cacheExpirationSeconds = 3600;
    private Context context;
    private String firstLoadKey = "first_load";
    /**
     * Read once in the constructor, so a save during this run does not change it. It decides
     * whether startLoad or the fetch callback invokes the listener.
     */
    private boolean loadedBefore;
    private String nativeKey = "naitve_id";
    private String namespace;
    private String interstitialKey = "interstitial_id";
    private SharedPreferences prefs;
    private String rewardKey = "reward_id";
    private final com.google.firebase.e.a_2 remoteConfig;
    private String appIdKey = "app_id";
    private ConfigCallback listener;
    String testAppId = "ca-app-pub-3940256099942544~3347511713";
    String testBannerId = "ca-app-pub-3940256099942544/6300978111";
    String testInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    String testRewardedVideoId = "ca-app-pub-3940256099942544/5224354917";
    String testNativeId = "ca-app-pub-3940256099942544/2247696110";
    String testRewardId = "ca-app-pub-3940256099942544/1044960115";

    public AdConfig(Context context, ConfigCallback listener, String namespace) {
        this.context = context;
        this.namespace = namespace;
        this.listener = listener;
        prefs = openPrefs();
        loadedBefore = prefs.getBoolean(firstLoadKey, false);
        remoteConfig = com.google.firebase.e.a_2.a();
    }

    // Remote keys are prefixed with the namespace, dots replaced by underscores.
    private String getRemoteValue(com.google.firebase.e.a_2 firebaseRemoteConfig, String key) {
        // Example: namespace "com.example.app" and key "banner_id" give
        // "com_example_app_banner_id". replaceAll takes a regex, which is why the dot is escaped.
        return firebaseRemoteConfig.a(namespace.replaceAll("\\.", "_") + "_" + key);
    }

    /**
     * A missing or empty remote value keeps the previously stored id. The flag is set even when no
     * value was present.
     */
    private void saveRemoteValues(com.google.firebase.e.a_2 firebaseRemoteConfig) {
        if (!isNullOrEmpty(getRemoteValue(firebaseRemoteConfig, appIdKey))) {
            setAppId(getRemoteValue(firebaseRemoteConfig, appIdKey));
        }
        if (!isNullOrEmpty(getRemoteValue(firebaseRemoteConfig, rewardKey))) {
            setRewardId(getRemoteValue(firebaseRemoteConfig, rewardKey));
        }
        if (!isNullOrEmpty(getRemoteValue(firebaseRemoteConfig, bannerKey))) {
            setBannerId(getRemoteValue(firebaseRemoteConfig, bannerKey));
        }
        if (!isNullOrEmpty(getRemoteValue(firebaseRemoteConfig, interstitialKey))) {
            setInterstitialId(getRemoteValue(firebaseRemoteConfig, interstitialKey));
        }
        if (!isNullOrEmpty(getRemoteValue(firebaseRemoteConfig, nativeKey))) {
            setNativeId(getRemoteValue(firebaseRemoteConfig, nativeKey));
        }
        // commit() writes before it returns, so isFirstLoad() reads true as soon as this method
        // ends.
        prefs.edit().putBoolean(firstLoadKey, true).commit();
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || TextUtils.isEmpty(string);
    }

    private void fetchRemoteConfig() {
        // When this chained check returns true, the expiry drops from 3600 to 100 seconds.
        if (remoteConfig.c().a().a()) {
            cacheExpirationSeconds = 100;
        }
        remoteConfig.a(cacheExpirationSeconds).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // b() runs before the values are read. A failed task only prints its stack trace
                // and leaves the stored ids and the flag unchanged, so on a first run the listener
                // is then never called.
                if (task.isSuccessful()) {
                    remoteConfig.b();
                    saveRemoteValues(remoteConfig);
                    // Skipped on later runs because startLoad already invoked the listener from
                    // storage, so each startLoad call notifies at most once.
                    if (!loadedBefore) {
                        listener.onConfigLoaded();
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                exc.printStackTrace();
            }
        });
    }

    /**
     * Reads the stored flag afresh, unlike loadedBefore. It is true once any successful fetch has
     * been saved.
     */
    public boolean isFirstLoad() {
        return prefs.getBoolean(firstLoadKey, false);
    }

    /**
     * Call after construction. When ids were saved on an earlier run, the listener fires at once
     * with the stored values, and the fetch then updates them asynchronously.
     */
    public void startLoad() {
        if (loadedBefore) {
            listener.onConfigLoaded();
        }
        fetchRemoteConfig();
    }

    public void setAppId(String appId) {
        prefs.edit().putString(appIdKey, appId).commit();
    }

    public String getTestAppId() {
        return testAppId;
    }

    public void setBannerId(String bannerId) {
        prefs.edit().putString(bannerKey, bannerId).commit();
    }

    public String getTestBannerId() {
        return testBannerId;
    }

    public void setInterstitialId(String interstitialId) {
        prefs.edit().putString(interstitialKey, interstitialId).commit();
    }

    public String getTestInterstitialId() {
        return testInterstitialId;
    }

    public void setNativeId(String nativeId) {
        prefs.edit().putString(nativeKey, nativeId).commit();
    }

    public String getTestNativeId() {
        return testNativeId;
    }

    public void setRewardId(String rewardId) {
        prefs.edit().putString(rewardKey, rewardId).commit();
    }

    public SharedPreferences openPrefs() {
        // Example file name: "com.example.app.ads.sdk".
        return context.getSharedPreferences(context.getPackageName() + ".ads.sdk", Context.MODE_PRIVATE);
    }

    /**
     * These getters return null until a fetch has saved a non-empty value for their key.
     */
    public String getAppId() {
        return prefs.getString(appIdKey, null);
    }

    public String getBannerId() {
        return prefs.getString(bannerKey, null);
    }

    public String getInterstitialId() {
        return prefs.getString(interstitialKey, null);
    }

    public String getNativeId() {
        return prefs.getString(nativeKey, null);
    }

    interface ConfigCallback {
        void onConfigLoaded();
    }
}
