/*
 * Stand-in for the hosted Firebase Analytics service: instead of sending an event to the service, it
 * writes the event's name and parameters to Logcat under its own tag, text values quoted.
 */
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {

    @Suppress("DEPRECATION")
    fun logEvent(name: String, params: Bundle) {
        val values = params.keySet().joinToString(", ", "{", "}") { key ->
            val value = params.get(key)
            if (value is String) "$key=\"$value\"" else "$key=$value"
        }
        Log.i(TAG, "logEvent: $name$values")
    }

    private companion object {
        const val TAG = "FirebaseAnalytics"
    }
}
