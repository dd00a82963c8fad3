package quametix.studios.android.analytics

import android.support.annotation.VisibleForTesting

import quametix.studios.android.logging.Logger

/**
 * A [AnalyticsDestination] that logs received analytic events and failures to Android Console.
 *
 * @see Logger
 */
class ConsoleDestination private constructor(

        /**
         * The desired logger that should be used as a way of logging.
         */
        private val logger: Logger

) : AnalyticsDestination {

    /**
     * The facade routes to this destination only when an event or failure lists "CONSOLE" among
     * its destinations.
     */
    override val name: String
        get() = NAME

    override fun logEvent(event: AnalyticsEvent) {
        // The output depends entirely on the event's toString. Events go at info level and
        // failures at warn level.
        logger.i(TAG, "Received event => $event")
    }

    override fun logFailure(failure: AnalyticsFailure) {
        logger.w(TAG, "Received failure => $failure")
    }

    /**
     * Factory =====================================================================================
     */

    companion object {

        /**
         * Name that is used by this destination.
         */
        const val NAME = "CONSOLE"

        @VisibleForTesting const val TAG = "ConsoleDestination"

        /**
         * Creates a new instance of console destination with the given [logger] as a logging
         * destination.
         */
        @JvmStatic fun create(logger: Logger): AnalyticsDestination {
			return ConsoleDestination(logger)
        }
    }
}
