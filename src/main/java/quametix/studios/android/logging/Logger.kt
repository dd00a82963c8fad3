/*
 * A thin wrapper over android.util.Log. ConsoleDestination uses it to log events at info level and
 * failures at warn level, as DestinationsTest checks.
 */
package quametix.studios.android.logging

import android.util.Log

/**
 * A simple logger that hands its messages to the Android console ([Log]).
 */
class Logger {

    /**
     * Logs the given [message] under the given [tag] at info level.
     */
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    /**
     * Logs the given [message] under the given [tag] at warn level.
     */
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}
