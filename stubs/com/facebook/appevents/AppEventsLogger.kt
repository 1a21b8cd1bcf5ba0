// Stand-in for the Facebook SDK's app events logger: each event is logged with its name and typed
// parameters and kept in `events` for a run or a test to read.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class AppEventsLogger private constructor() {
    @JvmField val events = ArrayList<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle) {
        Log.i("AppEventsLogger", "$name " + params.keySet().sorted().map { "$it=${params.get(it)} (${params.get(it)?.javaClass?.simpleName})" })
        events.add(name to params)
    }

    companion object {
        /**
         * The context goes unused, and each call gives a new logger with its own empty events
         * list.
         */
        @JvmStatic fun newLogger(context: Context) = AppEventsLogger()
    }
}
