// Stand-in for the Facebook SDK's login manager (sign-in is not rebuilt): logInWithReadPermissions
// starts the login screen for a result, and the result that comes back through CallbackManager is
// turned into onCancel (RESULT_CANCELED), onSuccess (RESULT_OK with EXTRA_USER_ID: the token becomes
// current) or onError with a FacebookAuthorizationException (any other result, EXTRA_ERROR as its
// message).
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookAuthorizationException

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    private var authType: String? = null
    private var permissions: List<String> = emptyList()

    fun setAuthType(authType: String) {
        this.authType = authType
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbackManager.callbacks[REQUEST_CODE] = { resultCode, data ->
            val userId = data?.getStringExtra(EXTRA_USER_ID)
            val error = data?.getStringExtra(EXTRA_ERROR)
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel()
            } else if (resultCode == Activity.RESULT_OK && userId != null && error == null) {
                // The token carries the permissions last asked for, not ones a server granted as
                // in the SDK.
                val token = AccessToken(userId, permissions)
                AccessToken.currentAccessToken = token
                Log.i("LoginManager", "logged in as $userId")
                callback.onSuccess(LoginResult(token))
            } else {
                callback.onError(FacebookAuthorizationException(error ?: "login failed"))
            }
        }
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        this.permissions = permissions.toList()
        val intent = Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", ArrayList(permissions)).putExtra("auth_type", authType)
        Log.i("LoginManager", "login screen started for $permissions")
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Only the current token is cleared, while the SDK's logOut also clears the current profile.
     */
    fun logOut() {
        AccessToken.currentAccessToken = null
        Log.i("LoginManager", "logged out")
    }

    companion object {
        const val REQUEST_CODE = 0xface
        const val ACTION_LOGIN = "com.facebook.login.LOGIN"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_ERROR = "error"

        @JvmStatic val instance = LoginManager()
    }
}
