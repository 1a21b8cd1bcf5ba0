/*
 * Loads and shows one interstitial ad at a time and reports each stage to the script side as
 * NativeUtils events. load stores the ad returned by the SDK callback. show attaches full-screen
 * callbacks and presents the ad. The stored ad is cleared once it appears, so each loaded ad is
 * shown at most once. destroy does nothing, so an unshown ad stays held until another load
 * replaces it.
 */
package com.obtafen;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obtafen.utility.NativeUtils;

public class InterstitialLoader implements AdLoader {
    /**
     * This field is null until a load succeeds, and becomes null again after a failed load or once
     * the ad is shown.
     */
    private InterstitialAd interstitialAd;

    public InterstitialLoader() {}

    @Override
    public void show(Activity activity) {
        // Calling show without a loaded ad fires an error event instead of waiting for a load.
        if (interstitialAd == null) {
            NativeUtils.getInstance().fireEvent("onInterstitialAdError", "*** Ad Unit is not loaded");
            return;
        }

        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("SHOW_INTER_DISMISS", "");
                NativeUtils.getInstance().fireEvent("onInterstitialAdDismissed");
            }
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("SHOW_INTER_FULL", "");
                // The ad is cleared as soon as it is on screen, so a later show fires the
                // not-loaded error until load succeeds again.
                interstitialAd = null;
                NativeUtils.getInstance().fireEvent("onInterstitialAdShowed");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // This event carries the numeric code and the message, whereas a load failure
                // sends a mapped label and the message.
                NativeUtils.getInstance().fireEvent("onInterstitialAdError", error.getCode(), error.getMessage());
            }
        });

        interstitialAd.show(activity);
    }

    @Override
    public void load(Activity activity, String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
            activity,
            adUnitId,
            adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    NativeUtils.getInstance().fireEvent("onInterstitialAdLoaded", ad.getAdUnitId());
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    interstitialAd = null;
                    Log.d("*** load inter failed: ", adError.toString());
                    String error;
                    // Both no-fill codes map to ADS_NO_FILL, internal and network errors map to
                    // NETWORK_FAILURE, and any other code passes the SDK message through. For
                    // example, ERROR_CODE_NETWORK_ERROR fires ("onInterstitialAdError",
                    // "NETWORK_FAILURE", message).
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
                    NativeUtils.getInstance().fireEvent("onInterstitialAdError", error, adError.getMessage());
                }
            }
        );
    }

    @Override
    public void destroy() {}
}
