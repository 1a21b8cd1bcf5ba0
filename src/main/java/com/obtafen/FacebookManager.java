/*
 * Sets up Facebook login with a CallbackManager and a LoginManager, both held in static fields, so
 * init must run before loginFB. loginFB asks for email and gaming profile read permissions on the
 * app activity. Cancel and error end in a failure toast, while success does nothing in this class.
 * makeUserRequest separately fetches profile fields from the Graph "/me" endpoint and hands the
 * response to the caller's callback.
 */
package com.obtafen;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;

public class FacebookManager {

    public static FacebookManager instance = new FacebookManager();
    /**
     * This field is public and static, and registerCallback in init links it to the login
     * callbacks below.
     */
    public static CallbackManager callbackManager;
    public static LoginManager loginManager;

    public void init(AppActivity activity) {
        loginManager = LoginManager.getInstance();

        callbackManager = CallbackManager.Factory.create();

        // The rerequest auth type asks the user again for permissions they declined earlier.
        loginManager.setAuthType("rerequest");

        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            // Success triggers no action here.
            @Override
            public void onSuccess(LoginResult loginResult) {
            }

            @Override
            public void onCancel() {
                Log.v("LoginScreen", "---onCancel");
                showLoginFail();

            }

            // Both cancel and error show the same failure toast. Only an authorization error with
            // a current token also logs out.
            @Override
            public void onError(FacebookException error) {
                showLoginFail();
                if (error instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
                Log.v("LoginScreen", "----onError: " + error.toString());
            }

        });
    }
    public void makeUserRequest( GraphRequest.Callback callback) {
        Bundle parameters = new Bundle();
        // The request uses whatever access token is current at call time, so it depends on an
        // earlier successful login.
        parameters.putString("fields", "picture,name,id,email,permissions");
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me", parameters, HttpMethod.GET,  callback).executeAsync();
    }
    public static FacebookManager getInstance() {
        return instance;
    }

    public static void loginFB(){
        // loginManager is set only by init, so calling this first throws a NullPointerException.
        loginManager.logInWithReadPermissions(AppActivity.getInstance(), Arrays.asList("email", "gaming_profile", "gaming_user_picture"));
    }

    public void showLoginSuccess() {
    }

    /**
     * Shows a fixed message through AppActivity.getInstance().showToastNative, so the app activity
     * must already exist.
     */
    public void showLoginFail() {
                AppActivity.getInstance().showToastNative("Đăng nhập không thành công, vui lòng thử lại!");
    }



}
