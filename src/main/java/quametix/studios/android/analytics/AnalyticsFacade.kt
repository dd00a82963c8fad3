package quametix.studios.android.analytics

import android.annotation.SuppressLint
import android.support.annotation.VisibleForTesting
import android.util.Log

/**
 * A **Facade** implementation used for analytic purposes within the whole application.
 *
 * This implementation provides logging service for the following analytic models:
 * - [AnalyticsEvent] = A specific low level analytic event such as `UserAccountCreatedEvent`.
 * - [AnalyticsFailure] = A throwable defining failure occurred within a source code.
 *
 * @param builder Builder that should be used for construction of a new instance of this facade.
 *
 * @see AnalyticsDestination
 * @see AnalyticsEvent
 * @see AnalyticsFailure
 */
@SuppressLint("VisibleForTests")
abstract class AnalyticsFacade protected constructor(builder: FacadeBuilder<*>) {

    /**
     * Map of all destinations registered into this facade to handle their purposes.
     */
    private val destinationsRegistry = HashMap(builder.destinations)

    /**
     * Logs the specified [analytics event][AnalyticsEvent] to all registered destinations
     * within this facade.
     *
     * @param event The desired event to be logged via analytic destinations.
     *
     * @see findDestination
     */
    fun logEvent(event: AnalyticsEvent) {
        // Only the destinations named by the event are used, not every registered one. An empty
        // set logs nothing, and a name with no registered destination goes to the silent fallback
        // instead of throwing.
        for (destinationName in event.destinations) {
            findDestination(destinationName).logEvent(event)
        }
    }

    /**
     * Logs the specified [analytics failure][AnalyticsFailure] to all registered destinations
     * within this facade.
     *
     * @param failure The desired failure to be logged via analytic destinations.
     *
     * @see findDestination
     */
    fun logFailure(failure: AnalyticsFailure) {
        // Same routing as for events: the failure's own destination names decide where it goes,
        // and unknown names fall back to the silent destination.
        for (destinationName in failure.destinations) {
            findDestination(destinationName).logFailure(failure)
        }
    }

    /**
     * Finds the [AnalyticsDestination] with the specified [name].
     *
     * @param name Name of the desired destination.
     *
     * @return The requested destination or [SILENT_DESTINATION] if there is no such destination
     * registered.
     */
    @VisibleForTesting
    internal fun findDestination(name: String): AnalyticsDestination {
        // The containsKey check comes first because the map's values are non-null. This way `!!`
        // never fails, and a missing name is reported only through the debug log.
        return if (destinationsRegistry.containsKey(name)) destinationsRegistry[name]!! else {
            Log.d(TAG, "No destination with name('$name') found. Falling back to Silent destination.")
            SILENT_DESTINATION
        }
    }

    /**
     * Companion ===================================================================================
     */

    companion object {

        const val TAG = "AnalyticsFacade"

        /**
         * Destination used as a fall back destination when a desired one is not registered.
         */
        @VisibleForTesting
        internal val SILENT_DESTINATION = SilentDestination
    }

    /**
     * Builder ===================================================================================
     */

    /**
     * A builder intended for building new instances of [AnalyticsFacade].
     *
     * @see AnalyticsDestination
     */
    @Suppress("KDocUnresolvedReference")
    abstract class FacadeBuilder<B : FacadeBuilder<B>> {

        /**
         * Map of all destinations registered with this builder.
         */
        internal val destinations = HashMap<String, AnalyticsDestination>()

        /**
         * Returned by addDestination so that chained calls keep the concrete builder type B.
         */
        protected abstract val self: B

        /**
         * Adds the specified analytics [destination].
         *
         * @param destination Destination to be added to [AnalyticsFacade] which is created by
         * builder implementation.
         *
         * @return This builder to allow methods chaining.
         */
        fun addDestination(destination: AnalyticsDestination): B {
            // Destinations are keyed by name, so adding a second destination with the same name
            // replaces the earlier one.
            destinations[destination.name] = destination
            return self
        }

        /**
         * Builds a new instance of [AnalyticsFacade] fully compatible with builder specific one.
         *
         * @return New analytics facade.
         */
        abstract fun build(): AnalyticsFacade
    }
}
