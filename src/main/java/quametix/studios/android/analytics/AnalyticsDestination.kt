package quametix.studios.android.analytics

/**
 * Interface for destinations used within Analytics to log analytic [AnalyticsEvent]s and analytic
 * [AnalyticsFailure]s.
 *
 * @see AnalyticsFacade
 * @see AnalyticsEvent
 * @see AnalyticsFailure
 */
@Suppress("KDocUnresolvedReference")
interface AnalyticsDestination {

    /**
     * Name of this destination under which it is registered.
     */
    val name: String

    /**
     * Should logs the given [event] to this destination specific logging system.
     *
     * @param event The desired event to be logged.
     */
    fun logEvent(event: AnalyticsEvent)

    /**
     * Should logs the given [failure] to this destination specific logging system.
     *
     * @param failure The desired failure to be logged.
     */
    fun logFailure(failure: AnalyticsFailure)
}
