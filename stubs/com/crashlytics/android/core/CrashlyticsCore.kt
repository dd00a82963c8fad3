/*
 * Stand-in for the core of the hosted Crashlytics SDK: instead of reporting an exception to the
 * service, it writes it to Logcat under its own tag.
 */
package com.crashlytics.android.core

import android.util.Log

class CrashlyticsCore {

    fun logException(throwable: Throwable) {
        Log.e(TAG, "logException: $throwable")
    }

    private companion object {
        const val TAG = "CrashlyticsCore"
    }
}
