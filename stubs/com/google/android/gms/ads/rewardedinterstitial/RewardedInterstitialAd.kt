// Stand-in for the Google Mobile Ads SDK's rewarded interstitial ad: see MobileAds.kt.
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedInterstitialAd internal constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Nothing is drawn and the activity goes unused; the listener always gets its reward, between
     * shown and dismissed.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = MobileAds.present(fullScreenContentCallback, listener)

    companion object {
        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedInterstitialAdLoadCallback) =
            MobileAds.answerLoad(adUnitId, { callback.onAdLoaded(RewardedInterstitialAd(adUnitId)) }, callback::onAdFailedToLoad)
    }
}

abstract class RewardedInterstitialAdLoadCallback : AdLoadCallback<RewardedInterstitialAd>()
