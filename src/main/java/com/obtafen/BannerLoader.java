/*
 * Manages a single adaptive banner. load builds or reuses an AdView sized to the screen width,
 * wraps it in a LinearLayout added to the app activity's frame layout, and requests an ad into it.
 * show only makes that view visible, and destroy detaches and frees it. Load results reach the
 * script side as NativeUtils events and FbLogs calls from one shared listener. The view is reused
 * only while the ad unit id stays the same; a different id destroys the old view first.
 */
package com.obtafen;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.obtafen.utility.NativeUtils;

import java.util.Objects;

import org.cocos2dx.javascript.AppActivity;

public class BannerLoader implements AdLoader {
    /**
     * At most one banner view exists at a time; null means none is attached.
     */
    private AdView adView = null;
    private AdListener adListener = null;

    private AdView createBannerView(Activity activity, String adUnitId) {
        // With the same unit id the existing view is returned, so load just requests a fresh ad
        // into it. Objects.equals also treats two null ids as equal.
        if (adView != null && Objects.equals(adView.getAdUnitId(), adUnitId)) {
            return adView;
        }

        // Switching units tears down the old view and its wrapper, so two banners never pile up in
        // the frame layout.
        destroy();

        adView = new AdView(activity);
        adView.setAdListener(getAdListener());
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(getAdSize(activity));
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout tempLinearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        tempLinearLayout.addView(adView, layoutParam);
        // This needs AppActivity.instance to exist and must run on the UI thread, which
        // AdsManager.load and show provide.
        AppActivity.instance.getFrameLayout().addView(tempLinearLayout);

        return adView;
    }

    /**
     * The listener is created once and reused by every view built later, so all banners report
     * through the same callbacks.
     */
    private AdListener getAdListener() {
        if (adListener == null) {
            adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    NativeUtils.getInstance().fireEvent("onBannerAdError", adError.getMessage());
                    Log.d("BANNER_FAIL", adError.getMessage());
                    // callJS2 receives a single script holding two FbLogs.log calls joined by a
                    // comma.
                    NativeUtils.getInstance().callJS2("FbLogs.log(\"AD_SHOW_NG\", { \"type\": \"banner\" })," + "FbLogs.log(\"AD_SHOW_NG_3\");");
                }

                @Override
                public void onAdLoaded() {
                    NativeUtils.getInstance().fireEvent("onBannerAdLoaded");
                    NativeUtils.getInstance().callJS2("FbLogs.log(\"AD_SHOW_OK\", { \"type\": \"banner\" })," + "FbLogs.log(\"AD_SHOW_OK_3\");");
                }
            };
        }

        return adListener;
    }

    /**
     * Width in dp is pixel width divided by density. For example, 1080 px at density 2.75 gives
     * (int) 392.7 = 392 dp, which is passed to the anchored adaptive size for the current
     * orientation.
     */
    private AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        // From API level R the current window bounds supply the width instead of the display
        // metrics; density still comes from the display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            widthPixels = activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        }
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    @Override
    public void show(Activity activity) {
        // show never loads anything. It only changes visibility, so it has an effect only after
        // load has created a view.
        if (adView == null) {
            return;
        }

        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void load(Activity activity, String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // createBannerView always leaves adView set, so the field is non-null on the loadAd line
        // below.
        createBannerView(activity, adUnitId);
        Log.d("BANNER_AD", adUnitId);
        adView.loadAd(adRequest);
    }

    @Override
    public void destroy() {
        if (adView == null) {
            return;
        }

        // Hides the view, detaches it and its wrapper, destroys it and drops it, so the next load
        // builds a new view.
        adView.setVisibility(View.GONE);
        if (adView == null) {
            return;
        }

        // The wrapper LinearLayout is also removed from its own parent, so no empty container
        // stays in the frame layout.
        if (adView.getParent() != null) {
            ViewGroup wrapper = (ViewGroup) adView.getParent();
            wrapper.removeView(adView);
            if (wrapper.getParent() != null) {
                ((ViewGroup) wrapper.getParent()).removeView(wrapper);
            }
        }

        adView.destroy();
        adView = null;
    }
}
