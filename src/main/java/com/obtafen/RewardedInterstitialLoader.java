/*
 * Loads and shows one rewarded interstitial ad and reports load, show, dismissal, failure and
 * reward to the script side as NativeUtils events. load keeps the ad delivered by the SDK
 * callback. show sets full-screen callbacks and presents the ad with a reward listener that fires
 * the earned event. The stored ad is cleared on dismissal or on a failure to show, not when the ad
 * appears, so it stays set while on screen. destroy does nothing.
 */
package com.obtafen;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.obtafen.utility.NativeUtils;

public class RewardedInterstitialLoader implements AdLoader {
    /**
     * This field is null before a successful load, after a failed load, and after a dismissal or a
     * show failure.
     */
    RewardedInterstitialAd rewardedInterstitialAd = null;

    public RewardedInterstitialLoader() {

    }

    @Override
    public void show(Activity activity) {
        // Without a loaded ad, show fires an error event and returns without waiting for a load.
        if (rewardedInterstitialAd == null) {
            NativeUtils.getInstance().fireEvent("onRewardedIntersAdError", "Ad Unit is not loaded");
            return;
        }

        rewardedInterstitialAd.setFullScreenContentCallback(
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("Reward-inters:", "Ad dismissed fullscreen content.");
                    // Clearing the ad here means a new load must succeed before the next show.
                    rewardedInterstitialAd = null;
                    NativeUtils.getInstance().fireEvent("onRewardedIntersAdDismissed");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    rewardedInterstitialAd = null;
                    NativeUtils.getInstance().fireEvent("onRewardedIntersAdError", adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    NativeUtils.getInstance().fireEvent("onRewardedIntersAdShowed");
                }
            }
        );

        // The reward callback is routed to onReward, which fires only the earned event.
        rewardedInterstitialAd.show(activity, rewardItem -> onReward(rewardItem));
    }

    @Override
    public void load(Activity activity, String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedInterstitialAd.load(
            activity,
            adUnitId,
            adRequest,
            new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd ad) {
                    rewardedInterstitialAd = ad;
                    NativeUtils.getInstance().fireEvent("onRewardedIntersAdLoaded", ad.getAdUnitId());
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    rewardedInterstitialAd = null;
                    String error;
                    // The mapping matches the interstitial loader: no-fill codes become
                    // ADS_NO_FILL, internal and network errors become NETWORK_FAILURE, and other
                    // codes pass the SDK message through. Only that label is sent, without the raw
                    // message.
                    switch (adError.getCode()) {
                        case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:
                            error = "ADS_NO_FILL";
                            break;
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            error = "NETWORK_FAILURE";
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            error = "NETWORK_FAILURE";
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            error = "ADS_NO_FILL";
                            break;
                        default:
                            error = adError.getMessage();
                            break;
                    }

                    NativeUtils.getInstance().fireEvent("onRewardedIntersAdError", error);
                }
            }
        );
    }

    /**
     * The RewardItem is not read, so the event carries neither the reward type nor the amount.
     */
    private static void onReward(RewardItem reward) { NativeUtils.getInstance().fireEvent("onRewardedIntersAdEarned"); }

    @Override
    public void destroy() {}
}
