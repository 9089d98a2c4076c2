/*
 * Keeps one shared instance that logs each message at info level under the tag Analytics; get
 * ignores its context.
 */
package app.analytics

import android.content.Context
import android.util.Log

/**
 * Diagnostic log of the widgets and the HTTP client; messages go to the Android log.
 */
class Analytics private constructor() {

    fun log(message: String) {
        Log.i("Analytics", message)
    }

    companion object {
        private val instance = Analytics()

        fun get(context: Context): Analytics = instance
    }
}
