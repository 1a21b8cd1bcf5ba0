/*
 * Base for the app tests: each test begins with a fresh AdsManager and a started AppActivity, and
 * reads the scripts sent to the engine from the bridge's list.
 */
package com.obtafen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts AppActivity as the program does and waits until the script gets AdsManager.init(); the
 * scripts sent until then are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    protected static final List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
    protected AppActivity activity;

    @Before
    public void start() throws InterruptedException {
        // Replaced before the activity starts, so no state from an earlier test carries over.
        AdsManager.instance = new AdsManager();
        scripts.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        waitFor("AdsManager.init()");
        scripts.clear();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(String script) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart, so for about ten seconds, and idles the main looper
        // each time so that posted work runs.
        for (int i = 0; i < 1000 && !scripts.contains(script); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!scripts.contains(script)) {
            throw new AssertionError("the script never got " + script);
        }
    }
}
