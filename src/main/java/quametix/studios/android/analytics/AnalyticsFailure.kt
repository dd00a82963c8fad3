package quametix.studios.android.analytics

/**
 * Representation of an analytic failure.
 *
 * @see AnalyticsFacade
 * @see AnalyticsDestination
 * @see AnalyticsFailures
 */
interface AnalyticsFailure : Event {

    /**
     * The desired throwable defining the occurred error for which was this failure created.
     *
     * @return Throwable defining the occurred error.
     */
    val cause: Throwable

    /**
     * Contract interface for builders of [AnalyticsFailures][AnalyticsFailure].
     */
    interface Builder<out T : AnalyticsFailure> : Event.Builder<T>
}
