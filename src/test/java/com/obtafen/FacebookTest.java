/*
 * Checks Facebook login and the user request through the started activity. answerLogin starts a
 * login and then returns a result to the screen it opened. That result reaches FacebookManager
 * through AppActivity.onActivityResult.
 */
package com.obtafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class FacebookTest extends StartedApp {
    /**
     * The toast text the tests expect when a login does not succeed.
     */
    static final String LOGIN_FAILED = "Đăng nhập không thành công, vui lòng thử lại!";

    @After
    public void logOut() {
        // Clears the token so that one test's login does not carry over into the next.
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void loginResultsReachTheCallbackThroughTheActivity() {
        answerLogin(Activity.RESULT_CANCELED, null);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(LOGIN_FAILED, ShadowToast.getTextOfLatestToast());

        AccessToken.setCurrentAccessToken(new AccessToken("7", Arrays.asList("email")));
        // An OK result that carries an error still counts as a failure: a second toast appears and
        // the earlier token is cleared.
        answerLogin(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, "denied"));
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(AccessToken.getCurrentAccessToken());

        // An OK result with a user id logs in with no toast, and the new token holds email plus
        // the two gaming permissions.
        answerLogin(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_USER_ID, "42"));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("42", AccessToken.getCurrentAccessToken().getUserId());
        assertEquals(Arrays.asList("email", "gaming_profile", "gaming_user_picture"), AccessToken.getCurrentAccessToken().getPermissions());
    }

    @Test
    public void userRequestAnswersFromTheCurrentToken() throws JSONException {
        List<GraphResponse> answers = new ArrayList<>();
        FacebookManager.getInstance().makeUserRequest(answers::add);
        // With no current token, the request answers with an error instead of data.
        assertNotNull(answers.get(0).getError());

        AccessToken.setCurrentAccessToken(new AccessToken("42", Arrays.asList("email")));
        FacebookManager.getInstance().makeUserRequest(answers::add);
        JSONObject me = answers.get(1).getJsonObject();
        assertEquals("42", me.getString("id"));
        assertEquals("email", me.getJSONArray("permissions").getString(0));
    }

    private void answerLogin(int resultCode, Intent data) {
        FacebookManager.loginFB();
        // Takes the login screen that loginFB started, so loginFB must start an activity for a
        // result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        idle();
    }
}
