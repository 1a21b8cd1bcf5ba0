// Stand-in for the Google Mobile Ads SDK (not served at a version with these APIs): only the
// members that the project calls. Initialising and loading answer on the main thread. A well-formed
// unit id (ca-app-pub-<digits>/<digits>) loads an ad for that unit; any other fails with
// ERROR_CODE_INVALID_REQUEST. A test's own call may set nextLoadError, what the next load answers.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.rewarded.RewardItem

object MobileAds {
    @JvmField var nextLoadError: LoadAdError? = null

    @JvmStatic fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        onMain { listener.onInitializationComplete(InitializationStatus()) }
    }

    /**
     * No inspector UI appears: the close callback is posted at once, always with a null error.
     */
    @JvmStatic fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) {
        Log.i("MobileAds", "ad inspector opened")
        onMain {
            Log.i("MobileAds", "ad inspector closed")
            listener.onAdInspectorClosed(null)
        }
    }

    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    internal fun answerLoad(adUnitId: String?, loaded: () -> Unit, failed: (LoadAdError) -> Unit) = onMain {
        val error = nextLoadError ?: if (adUnitId != null && Regex("ca-app-pub-\\d+/\\d+").matches(adUnitId)) null
            else LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: $adUnitId")
        nextLoadError = null
        if (error == null) loaded() else failed(error)
    }

    /** A full-screen ad shows, gives its reward where it has one, and is dismissed. */
    internal fun present(callback: FullScreenContentCallback?, reward: OnUserEarnedRewardListener?) {
        // No ad is drawn here: the callbacks fire in order on the caller's thread before show
        // returns, and a reward listener always gets a reward.
        callback?.onAdShowedFullScreenContent()
        reward?.onUserEarnedReward(RewardItem())
        callback?.onAdDismissedFullScreenContent()
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
        const val ERROR_CODE_MEDIATION_NO_FILL = 9
    }
}

open class AdError(val code: Int, val message: String) {
    override fun toString() = "AdError(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdInspectorError

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdInspectorError?)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

open class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

data class AdSize(val width: Int, val height: Int) {
    companion object {
        /**
         * Height is fixed at 50 whatever the width, while the SDK picks it from the device and the
         * width.
         */
        @JvmStatic fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var adSize: AdSize? = null

    fun loadAd(request: AdRequest) = MobileAds.answerLoad(adUnitId, { adListener?.onAdLoaded() }, { adListener?.onAdFailedToLoad(it) })

    fun destroy() {
        adListener = null
        Log.i("MobileAds", "banner $adUnitId destroyed")
    }
}
