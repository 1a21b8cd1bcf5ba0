// Stand-in for the Facebook SDK (sign-in is not rebuilt): only the members that the project calls,
// under the names it calls them by. The login screen's result reaches CallbackManager through the
// activity; GraphRequest answers from the current token instead of a server.
package com.facebook

import android.content.Intent
import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

class AccessToken(val userId: String, val permissions: Collection<String>) {
    companion object {
        @JvmStatic var currentAccessToken: AccessToken? = null
    }
}

class CallbackManager private constructor() {
    internal val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    /** Hands a result to the callback registered for its request code; false when there is none. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }

    object Factory {
        @JvmStatic fun create() = CallbackManager()
    }
}

interface FacebookCallback<T> {
    fun onSuccess(result: T)

    fun onCancel()

    fun onError(error: FacebookException)
}

open class FacebookException(message: String) : RuntimeException(message)

class FacebookAuthorizationException(message: String) : FacebookException(message)

enum class HttpMethod { GET }

class GraphResponse(val jsonObject: JSONObject?, val error: String?)

class GraphRequest(
    val accessToken: AccessToken?,
    val graphPath: String,
    val parameters: Bundle,
    val httpMethod: HttpMethod,
    val callback: Callback?,
) {
    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    /** Answers /me with each asked-for field that the token knows (id, permissions). */
    fun executeAsync() {
        // Unlike the SDK, whose executeAsync returns at once and calls back later on the main
        // thread, this runs the callback on the caller's thread before returning, and any path but
        // /me gets an error response.
        val token = accessToken
        if (token == null || graphPath != "/me") {
            callback?.onCompleted(GraphResponse(null, "no current access token for $graphPath"))
            return
        }
        val known = mapOf("id" to token.userId, "permissions" to JSONArray(token.permissions))
        val json = JSONObject()
        parameters.getString("fields").orEmpty().split(",").forEach { field -> known[field]?.let { json.put(field, it) } }
        callback?.onCompleted(GraphResponse(json, null))
    }
}
