/*
 * A common contract that lets a caller load, show and release any ad type in the same way.
 */
package com.obtafen;

import android.app.Activity;

/**
 * One loader per ad type. AdsManager calls every method on the UI thread.
 */
public interface AdLoader {
    void load(Activity activity, String adUnitId);

    void show(Activity activity);

    void destroy();
}
