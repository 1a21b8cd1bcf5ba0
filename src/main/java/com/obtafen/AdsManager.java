/*
 * Keeps one shared instance that starts the Mobile Ads SDK on a background thread. Once the SDK
 * reports ready, it fills a map from ad type to loader and tells the JavaScript side by running
 * "AdsManager.init()". The static helpers such as loadInter or hideBanner forward to load, show or
 * removeAd on that instance. Each of those moves onto the stored activity's UI thread before it
 * touches a loader. init must run first: until it does, context is null and the resulting
 * NullPointerException is swallowed. Until the SDK callback fires, the map is empty and load
 * returns early.
 */
package com.obtafen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.obtafen.utility.NativeUtils;

import java.util.HashMap;
import java.util.Map;

public class AdsManager {
    public static AdsManager instance = new AdsManager();
    Activity context = null;

    /**
     * Only the activity is stored. It is later both the UI-thread target and the Activity handed
     * to every loader.
     */
    public void init(Activity activity, Context context) {
        this.context = activity;

        // MobileAds.initialize is started from a new thread, and loadAds runs only from its
        // completion callback.
        new Thread(() -> {
            MobileAds.initialize(this.context, (InitializationStatus initializationStatus) -> {
                loadAds();
            });
        }).start();
    }

    /**
     * This map is empty until loadAds replaces it, so load, show and removeAd find no loader
     * before the SDK has finished initializing.
     */
    Map<AdType, AdLoader> loaders = new HashMap<AdType, AdLoader>();

    private void loadAds() {
        loaders = new HashMap<AdType, AdLoader>();
        loaders.put(AdType.INTERSTITIAL, new InterstitialLoader());
        loaders.put(AdType.REWARDED, new RewardedLoader());
        loaders.put(AdType.BANNER, new BannerLoader());
        loaders.put(AdType.REWARDED_INTER, new RewardedInterstitialLoader());

        // The script notification is best-effort: any exception is swallowed so that a failing
        // bridge does not undo the loader setup above.
        try {
            NativeUtils.getInstance().callJS2("AdsManager.init()");
        } catch (Exception e) {}
    }

    public void load(AdType type, String adUnitId) {
        try {
            // An unknown type, or a call made before loadAds has run, returns here without
            // scheduling anything.
            if (loaders.get(type) == null) {
                return;
            }

            // If init has not run, context is null and this throws a NullPointerException, caught
            // below, so the request is silently dropped.
            context.runOnUiThread(() -> {
                loaders.get(type).load(context, adUnitId);
            });
        } catch (NullPointerException err) {}
    }

    public void openAdInspect(Activity activity) {
        try {
            Log.d("AD_INSPECTOR", "open");

            // The inspector opens on the passed activity but is scheduled through the stored one,
            // so it also depends on init.
            context.runOnUiThread(() -> {
                Log.d("AD_INSPECTOR", "success");
                MobileAds.openAdInspector(activity, new OnAdInspectorClosedListener() {
                    // Ad inspector was closed.
                    @Override
                    public void onAdInspectorClosed(AdInspectorError error) {
                    }
                });
            });
        } catch (NullPointerException err) {}
    }

    enum AdType {
        INTERSTITIAL,
        REWARDED,
        BANNER,
        REWARDED_INTER
    };

    public static AdsManager getInstance() {
        return instance;
    }

    public static void loadInter(String adUnitId) {
        AdsManager.getInstance().load(AdType.INTERSTITIAL, adUnitId);
    }
    public static void loadRewarded(String adUnitId) {
        AdsManager.getInstance().load(AdType.REWARDED, adUnitId);
    }
    public static void loadBanner(String adUnitId) {
        AdsManager.getInstance().load(AdType.BANNER, adUnitId);
    }
    public static void loadRewardedInters(String adUnitId) {
        AdsManager.getInstance().load(AdType.REWARDED_INTER, adUnitId);
    }
    public static void showInter() {
        AdsManager.getInstance().show(AdType.INTERSTITIAL);
    }
    public static void showRewarded() {
        AdsManager.getInstance().show(AdType.REWARDED);
    }
    public static void showBanner() {
        AdsManager.getInstance().show(AdType.BANNER);
    }
    public static void hideBanner() {
        AdsManager.getInstance().removeAd(AdType.BANNER);
    }
    public static void showRewardedInters() {
        AdsManager.getInstance().show(AdType.REWARDED_INTER);
    }

    public void removeAd(AdType type) {
        try {
            // The loader is looked up when the task runs on the UI thread, and destroy is called
            // only for types present in the map.
            context.runOnUiThread(() -> {
                AdLoader loader = loaders.get(type);
                if (loader != null) {
                    loader.destroy();
                }
            });
        } catch (NullPointerException err) {}
    }

    public void show(AdType type) {
        try {
            context.runOnUiThread(() -> {
                AdLoader loader = loaders.get(type);
                if (loader != null) {
                    loader.show(context);
                }
            });
        } catch (NullPointerException err) {}
    }
}
