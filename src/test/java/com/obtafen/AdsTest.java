/*
 * Drives AdsManager's static entry points on the started AppActivity and compares, in order, the
 * scripts sent to the engine with the expected event calls. Loads finish on the main looper, so
 * idle runs between a load and its show. MobileAds.nextLoadError makes a following load fail with
 * a chosen code. Log lines under the MobileAds tag record banner destruction and the ad inspector.
 */
package com.obtafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends StartedApp {
    static final String UNIT = "ca-app-pub-1234567890123456/1234567890";
    static final String OTHER_UNIT = "ca-app-pub-1234567890123456/9876543210";
    /**
     * The loaded event carries the unit id as JSONObject.quote writes it, with the slash escaped
     * by a backslash.
     */
    static final String LOADED = "\"ca-app-pub-1234567890123456\\/1234567890\")";

    @Test
    public void interstitialLoadsShowsOnceThenIsNotLoaded() {
        AdsManager.loadInter(UNIT);
        // Without idling the main looper, the load callback has not run yet and show would find
        // nothing loaded.
        idle();
        AdsManager.showInter();
        // The second show comes after the dismissal, so it must give the not-loaded error.
        AdsManager.showInter();
        assertEquals(Arrays.asList(
            "NativeUtils.fireEvent(\"onInterstitialAdLoaded\", " + LOADED,
            "NativeUtils.fireEvent(\"onInterstitialAdShowed\")",
            "NativeUtils.fireEvent(\"onInterstitialAdDismissed\")",
            "NativeUtils.fireEvent(\"onInterstitialAdError\", \"*** Ad Unit is not loaded\")"), scripts);
    }

    @Test
    public void rewardedLoadsShowsRewardsThenIsNotLoaded() {
        AdsManager.loadRewarded(UNIT);
        idle();
        AdsManager.showRewarded();
        // The rewarded flow adds an earned event between showed and dismissed; its second-show
        // error has no prefix, unlike the interstitial one.
        AdsManager.showRewarded();
        assertEquals(Arrays.asList(
            "NativeUtils.fireEvent(\"onRewardedAdLoaded\", " + LOADED,
            "NativeUtils.fireEvent(\"onRewardedAdShowed\")",
            "NativeUtils.fireEvent(\"onRewardedAdEarned\")",
            "NativeUtils.fireEvent(\"onRewardedAdDismissed\")",
            "NativeUtils.fireEvent(\"onRewardedAdError\", \"Ad Unit is not loaded\")"), scripts);
    }

    @Test
    public void rewardedInterstitialLoadsShowsRewardsThenIsNotLoaded() {
        AdsManager.loadRewardedInters(UNIT);
        idle();
        AdsManager.showRewardedInters();
        AdsManager.showRewardedInters();
        assertEquals(Arrays.asList(
            "NativeUtils.fireEvent(\"onRewardedIntersAdLoaded\", " + LOADED,
            "NativeUtils.fireEvent(\"onRewardedIntersAdShowed\")",
            "NativeUtils.fireEvent(\"onRewardedIntersAdEarned\")",
            "NativeUtils.fireEvent(\"onRewardedIntersAdDismissed\")",
            "NativeUtils.fireEvent(\"onRewardedIntersAdError\", \"Ad Unit is not loaded\")"), scripts);
    }

    @Test
    public void loadErrorCodesAreMappedByEachLoader() {
        // Example: ERROR_CODE_INVALID_REQUEST is in neither mapped group, so each loader passes
        // the message "boom" through.
        int[] codes = {AdRequest.ERROR_CODE_NO_FILL, AdRequest.ERROR_CODE_MEDIATION_NO_FILL,
            AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST};
        String[] mapped = {"ADS_NO_FILL", "ADS_NO_FILL", "NETWORK_FAILURE", "NETWORK_FAILURE", "boom"};
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            // Set again before each loader's load, so every loader fails with the same code.
            MobileAds.nextLoadError = new LoadAdError(codes[i], "boom");
            AdsManager.loadInter(UNIT);
            idle();
            MobileAds.nextLoadError = new LoadAdError(codes[i], "boom");
            AdsManager.loadRewarded(UNIT);
            idle();
            MobileAds.nextLoadError = new LoadAdError(codes[i], "boom");
            AdsManager.loadRewardedInters(UNIT);
            idle();
            // The interstitial error adds the SDK message after the mapped text, while the two
            // rewarded loaders send only the mapped text.
            expected.add("NativeUtils.fireEvent(\"onInterstitialAdError\", \"" + mapped[i] + "\", \"boom\")");
            expected.add("NativeUtils.fireEvent(\"onRewardedAdError\", \"" + mapped[i] + "\")");
            expected.add("NativeUtils.fireEvent(\"onRewardedIntersAdError\", \"" + mapped[i] + "\")");
        }
        assertEquals(expected, scripts);
    }

    @Test
    public void bannerSitsAtTheBottomOfTheFrameAndReportsItsLoads() {
        AdsManager.loadBanner(UNIT);
        idle();
        AdView banner = banners().get(0);
        assertTrue(banner.getParent() instanceof LinearLayout);
        // Masking with VERTICAL_GRAVITY_MASK checks only the vertical part, so any horizontal
        // gravity also passes.
        assertEquals(Gravity.BOTTOM, ((LinearLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        // The second load of the same unit fails, which must give the error event and then the
        // AD_SHOW_NG logging script.
        MobileAds.nextLoadError = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "no fill");
        AdsManager.loadBanner(UNIT);
        idle();
        assertEquals(Arrays.asList(
            "NativeUtils.fireEvent(\"onBannerAdLoaded\")",
            "FbLogs.log(\"AD_SHOW_OK\", { \"type\": \"banner\" }),FbLogs.log(\"AD_SHOW_OK_3\");",
            "NativeUtils.fireEvent(\"onBannerAdError\", \"no fill\")",
            "FbLogs.log(\"AD_SHOW_NG\", { \"type\": \"banner\" }),FbLogs.log(\"AD_SHOW_NG_3\");"), scripts);
    }

    @Test
    public void bannerIsReusedForItsUnitReplacedForAnotherAndGoneAfterHide() {
        AdsManager.loadBanner(UNIT);
        AdView first = banners().get(0);
        // A second load for the same unit keeps the same AdView; no idle is needed, since only the
        // view tree is checked.
        AdsManager.loadBanner(UNIT);
        assertEquals(Arrays.asList(first), banners());

        // A different unit replaces the banner: the old view is detached and the frame still holds
        // one wrapper.
        AdsManager.loadBanner(OTHER_UNIT);
        AdView second = banners().get(0);
        assertNotSame(first, second);
        assertEquals(1, banners().size());
        assertNull(first.getParent());
        assertEquals(1, activity.getFrameLayout().getChildCount());

        AdsManager.hideBanner();
        // showBanner after hideBanner adds nothing back, so the frame stays empty.
        AdsManager.showBanner();
        assertEquals(0, activity.getFrameLayout().getChildCount());
        // Both banners are destroyed, in the order they were replaced or hidden.
        assertEquals(Arrays.asList("banner " + UNIT + " destroyed", "banner " + OTHER_UNIT + " destroyed"),
            ShadowLog.getLogsForTag("MobileAds").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void adInspectorOpensAndCloses() {
        AdsManager.getInstance().openAdInspect(activity);
        idle();
        // Idling lets the inspector's close reach the log; the closed message must be the second
        // MobileAds line.
        assertEquals("ad inspector closed", ShadowLog.getLogsForTag("MobileAds").get(1).msg);
    }

    @Test
    public void callsBeforeTheSdkIsReadyDoNothing() {
        // A fresh AdsManager that was never initialised: every call must send no script and log
        // nothing.
        AdsManager.instance = new AdsManager();
        AdsManager.loadInter(UNIT);
        AdsManager.showRewarded();
        AdsManager.hideBanner();
        AdsManager.getInstance().openAdInspect(activity);
        idle();
        assertEquals(Arrays.asList(), scripts);
        assertEquals(0, ShadowLog.getLogsForTag("MobileAds").size());
    }

    private List<AdView> banners() {
        List<AdView> found = new ArrayList<>();
        ViewGroup frame = activity.getFrameLayout();
        for (int i = 0; i < frame.getChildCount(); i++) {
            // Each child of the frame is a wrapper layout whose children are all AdViews; any
            // other child would fail the cast.
            ViewGroup wrapper = (ViewGroup) frame.getChildAt(i);
            for (int j = 0; j < wrapper.getChildCount(); j++) {
                found.add((AdView) wrapper.getChildAt(j));
            }
        }
        return found;
    }
}
