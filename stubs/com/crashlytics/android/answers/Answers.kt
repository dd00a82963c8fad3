/*
 * Stand-in for the hosted Answers analytics service: instead of sending an event to the service, it
 * writes it to Logcat under its own tag.
 */
package com.crashlytics.android.answers

import android.util.Log

class Answers {

    fun logLogin(event: LoginEvent) {
        Log.i(TAG, "logLogin: $event")
    }

    fun logCustom(event: CustomEvent) {
        Log.i(TAG, "logCustom: $event")
    }

    private companion object {
        const val TAG = "Answers"
    }
}
