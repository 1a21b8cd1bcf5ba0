// Stand-in for Firebase Analytics: each event is logged with its name and typed parameters and
// kept in `events` for a run or a test to read.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    @JvmField val events = ArrayList<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle) {
        Log.i("FirebaseAnalytics", "$name " + params.keySet().sorted().map { "$it=${params.get(it)} (${params.get(it)?.javaClass?.simpleName})" })
        events.add(name to params)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /**
         * The context goes unused; every caller shares this one instance, so events holds
         * everyone's events.
         */
        @JvmStatic fun getInstance(context: Context) = instance
    }
}
