/*
 * Sends one analytics event to both Firebase Analytics and the Facebook app events logger.
 * logFirebase parses a JSON object string into a Bundle and logs the same event name and bundle to
 * both. init must run first, because it sets the static mFirebaseAnalytics and logger fields that
 * logFirebase uses.
 */
package com.obtafen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseManager {

    public static FirebaseManager instance = new FirebaseManager();
    Activity context = null;
    public static AppEventsLogger logger = null;

    public static void logFirebase(String eventName, String param) throws  JSONException{

        // Invalid JSON, or JSON that is not an object, throws JSONException to the caller before
        // anything is logged.
        JSONObject jsonObj =  new JSONObject(param);
        Bundle paramAnalytics = new Bundle();
        Iterator<String> iter = jsonObj.keys();

        while (iter.hasNext()) {
            String key = iter.next();
            Object value = jsonObj.get(key);
            // Only Integer and Long values stay numeric; everything else becomes a string. For
            // example, {"level":3,"mode":"hard","score":1.5} gives level as int 3, mode as "hard"
            // and score as the string "1.5".
            if(value instanceof Integer){
                paramAnalytics.putInt(key, jsonObj.getInt(key));
            }else{
                if(value instanceof Long){
                    paramAnalytics.putLong(key, jsonObj.getLong(key));
                }else{
                    paramAnalytics.putString(key, jsonObj.getString(key));
                }
            }
        }
        Log.v("*** logEvent ", eventName + "  " + param);


        mFirebaseAnalytics.logEvent(eventName, paramAnalytics);
        logger.logEvent(eventName, paramAnalytics);
    }
    public static FirebaseAnalytics mFirebaseAnalytics;

    @SuppressLint("MissingPermission")
    public void init(Activity mainContext, Context context) {
        this.context = mainContext;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mainContext);
        logger = AppEventsLogger.newLogger(context);

    }

    public static FirebaseManager getInstance() {
        return instance;
    }
}
