/*
 * Turns native events into script calls and passes them to the Cocos2d-x JavaScript bridge through
 * one shared instance.
 */
package com.obtafen.utility;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Singleton that hands script text to the engine. Events reach the script as
 * NativeUtils.fireEvent("name", arg, ...) calls.
 */
public class NativeUtils {
    private static final NativeUtils instance = new NativeUtils();

    public static NativeUtils getInstance() {
        return instance;
    }

    public void callJS2(String js) {
        Cocos2dxJavascriptJavaBridge.evalString(js);
    }

    /**
     * Numbers are written bare; every other argument becomes a quoted, escaped script string.
     */
    public void fireEvent(String event, Object... args) {
        // JSONObject.quote wraps the event name in double quotes and escapes it, so a quote inside
        // cannot end the string early.
        StringBuilder js = new StringBuilder("NativeUtils.fireEvent(").append(JSONObject.quote(event));
        for (Object arg : args) {
            // Example: fireEvent("e", 3, "x") builds NativeUtils.fireEvent("e", 3, "x"); a null
            // argument becomes the quoted text "null".
            js.append(", ").append(arg instanceof Number ? arg : JSONObject.quote(String.valueOf(arg)));
        }
        callJS2(js.append(")").toString());
    }
}
