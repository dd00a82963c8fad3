/*
 * A test destination that appends each event and failure to a public list, in arrival order. The
 * facade matches events against its name.
 */
package quametix.studios.android.analytics

/**
 * A destination that keeps what it receives, so that tests can see where the facade routed it.
 */
class RecordingDestination(override val name: String) : AnalyticsDestination {

    val events = ArrayList<AnalyticsEvent>()

    val failures = ArrayList<AnalyticsFailure>()

    override fun logEvent(event: AnalyticsEvent) {
        events += event
    }

    override fun logFailure(failure: AnalyticsFailure) {
        failures += failure
    }
}
