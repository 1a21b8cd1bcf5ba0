/*
 * Loads and shows one rewarded ad and reports each step to the script through
 * NativeUtils.fireEvent. load stores the ad in rewardedAd when the request succeeds. show reads
 * it, attaches a callback that clears it on dismissal or show failure, and then starts the ad. A
 * second show after a dismissal therefore fires the not-loaded error until a later load succeeds.
 */
package com.obtafen;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.obtafen.utility.NativeUtils;

/**
 * Holds at most one loaded rewarded ad. It is cleared when dismissed or when it fails to show.
 */
public class RewardedLoader implements AdLoader {
    /**
     * The load callback and the show callbacks write this field, and show reads it; null means
     * nothing is ready to show.
     */
    RewardedAd rewardedAd = null;

    public RewardedLoader() {

    }

    @Override
    public void show(Activity activity) {
        // Showing with nothing loaded fires an error event and returns.
        if (rewardedAd == null) {
            NativeUtils.getInstance().fireEvent("onRewardedAdError", "Ad Unit is not loaded");
            return;
        }

        // Set before rewardedAd.show so the callback is already in place for the events that this
        // show produces.
        rewardedAd.setFullScreenContentCallback(
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("Rewarded:", "Ad dismissed fullscreen content.");
                    // Clearing here makes the ad single-use: AdsTest expects a second show to fire
                    // the not-loaded error.
                    rewardedAd = null;
                    NativeUtils.getInstance().fireEvent("onRewardedAdDismissed");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    rewardedAd = null;
                    NativeUtils.getInstance().fireEvent("onRewardedAdError", adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    NativeUtils.getInstance().fireEvent("onRewardedAdShowed");
                }
            }
        );

        // The reward goes to onReward; in AdsTest the earned event falls between the showed and
        // dismissed events.
        rewardedAd.show(activity, rewardItem -> onReward(rewardItem));
    }

    @Override
    public void load(Activity activity, String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(
            activity,
            adUnitId,
            adRequest,
            new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // A later successful load replaces any ad still held, without showing it.
                    rewardedAd = ad;
                    NativeUtils.getInstance().fireEvent("onRewardedAdLoaded", ad.getAdUnitId());
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // No-fill codes map to ADS_NO_FILL, network and internal errors to
                    // NETWORK_FAILURE; any other code passes the SDK message through.
                    rewardedAd = null;
                    // Example: ERROR_CODE_INVALID_REQUEST with the message "boom" falls to default
                    // and fires onRewardedAdError with "boom".
                    String error;
                    switch (adError.getCode()) {
                        case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:
                        case AdRequest.ERROR_CODE_NO_FILL:
                            error = "ADS_NO_FILL";
                            break;
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            error = "NETWORK_FAILURE";
                            break;
                        default:
                            error = adError.getMessage();
                            break;
                    }

                    // Unlike the interstitial loader checked in AdsTest, only the mapped string is
                    // sent, without the SDK message.
                    NativeUtils.getInstance().fireEvent("onRewardedAdError", error);
                }
            }
        );
    }

    /**
     * Fires the earned event without the reward type or amount.
     */
    private static void onReward(RewardItem reward) { NativeUtils.getInstance().fireEvent("onRewardedAdEarned"); }

    /**
     * Nothing to release here; the ad reference is dropped on dismissal or show failure instead.
     */
    @Override
    public void destroy() {}
}
