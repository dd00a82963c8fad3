package quametix.studios.android.analytics

/**
 * Static factory for [AnalyticsFailure] instances providing few methods to create the desired
 * failure based on occurred throwable.
 *
 * @see AnalyticsFailure
 */
class AnalyticsFailures private constructor() {

    /**
     * The private constructor together with this throwing init makes the class only a holder for
     * the companion factories. Creating an instance by reflection fails.
     */
    init {
        throw UnsupportedOperationException()
    }

    /**
     * Companion ===================================================================================
     */

    companion object {

        /**
         * Creates a new [AnalyticsFailure] for the given [cause] and [destination] to which the
         * failure should be logged.
         *
         * @param cause       The exception for which to create the failure.
         * @param destination The destination to which the new failure should be logged.
         */
        @JvmStatic fun create(cause: Throwable, destination: String): AnalyticsFailure {
            // Wraps the single name in a one-element set, so both overloads build the same kind of
            // failure.
            return AnalyticsFailures.create(cause, hashSetOf(destination))
        }

        /**
         * Creates a new [AnalyticsFailure] for the given [cause] and set of [destinations] to which
         * the failure should be logged.
         *
         * @param cause        The exception for which to create the failure.
         * @param destinations The destinations to which the new failure should be logged.
         */
        @JvmStatic fun create(cause: Throwable, destinations: Set<String>): AnalyticsFailure {
            // The set is stored as given. An empty set produces a failure that the facade logs
            // nowhere.
            return FailureImpl(cause, destinations)
        }
    }

    /**
     * Developer ===================================================================================
     */

    private class FailureImpl(

            override val cause: Throwable,

            override val destinations: Set<String>

    ) : AnalyticsFailure
}
