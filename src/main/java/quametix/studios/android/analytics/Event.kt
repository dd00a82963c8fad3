package quametix.studios.android.analytics

/**
 * Contract interface for models that represent information about some type of "event"
 * that happened within source code.
 */
@Suppress("KDocUnresolvedReference")
interface Event {

    /**
     * Names of destinations to which this event should be logged.
     *
     * @return Destination names.
     */
    val destinations: Set<String>

    /**
     * Contract interface for builders of [events][Event].
     */
    interface Builder<out T : Event> {

        /**
         * Builds a new **Event** instance.
         *
         * @return New instance of event based on build configuration.
         *
         * @throws IllegalArgumentException If the current configuration of this builder is not
         * valid, so the event cannot be built.
         */
        fun build(): T
    }
}
