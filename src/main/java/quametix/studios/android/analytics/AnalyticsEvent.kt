package quametix.studios.android.analytics

import java.io.Serializable

/**
 * Representation of a low level analytic event.
 *
 * @see AnalyticsFacade
 * @see AnalyticsDestination
 */
@Suppress("KDocUnresolvedReference")
interface AnalyticsEvent : Event {

    /**
     * The type defining this event.
     *
     * @return Event type.
     */
    val type: String

    /**
     * Map of attributes associated with this event.
     *
     * @return Attributes map.
     */
    val attributes: Map<String, Serializable>

    /**
     * Contract interface for builders of analytic [events][AnalyticsEvent].
     */
    interface Builder<out T : AnalyticsEvent> : Event.Builder<T>
}
