/*
 * Creates the game's single screen, a bare FrameLayout, and starts the ads, consent, Facebook and
 * Firebase managers from it in onCreate. It exposes itself through a static field so that other
 * code can reach the layout and show toasts.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.obtafen.AdsManager;
import com.obtafen.ConsentManager;
import com.obtafen.FacebookManager;
import com.obtafen.FirebaseManager;

/**
 * Hosts the game. Its frame layout is the content view that the banner is added to.
 */
public class AppActivity extends Activity {
    public static AppActivity instance;
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the managers start, so any of them that calls getInstance during init already
        // sees this activity.
        instance = this;
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);

        AdsManager.getInstance().init(this, this);
        ConsentManager.getInstance().init(this, this);
        ConsentManager.getInstance().requestConsentInfo();
        FacebookManager.getInstance().init(this);
        FirebaseManager.getInstance().init(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to FacebookManager's callbackManager; the login answers
        // in FacebookTest arrive by this path.
        FacebookManager.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static AppActivity getInstance() {
        return instance;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public void showToastNative(String text) {
        // Posted to the UI thread so that this may be called from any thread.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }
}
