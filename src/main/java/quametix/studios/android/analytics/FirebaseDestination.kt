package quametix.studios.android.analytics

import android.os.Bundle
import android.support.annotation.VisibleForTesting

import com.google.firebase.analytics.FirebaseAnalytics

import java.io.Serializable

/**
 * A [AnalyticsDestination] that logs received analytic events and failures to logging system driven
 * by the Firebase library.
 *
 * @see FirebaseAnalytics
 */
class FirebaseDestination private constructor(

        /**
         * Instance of Firebase Analytics used by facade to persist analytic data it receives.
         */
        private val analytics: FirebaseAnalytics

) : AnalyticsDestination {

    override val name: String
        get() = NAME

    override fun logEvent(event: AnalyticsEvent) {
        // The event type is used as the Firebase event name, and the attributes become its
        // parameters.
        analytics.logEvent(event.type, Mappers.ATTRIBUTES_TO_BUNDLE.map(event.attributes))
    }

    /**
     * Left empty on purpose: failures that name this destination are dropped.
     */
    override fun logFailure(failure: AnalyticsFailure) {
        // Failures are not logged to this destination.
    }

    /**
     * Developer ===================================================================================
     */

    /**
     * Collection of utility mappers for Firebase destination only.
     */
    @VisibleForTesting internal class Mappers private constructor() {

        /**
         * Not instantiable; the class only holds the mapper in its companion.
         */
        init {
            throw UnsupportedOperationException()
        }

        companion object {

            val ATTRIBUTES_TO_BUNDLE = object : AnalyticsModelMapper<Map<String, Serializable>, Bundle> {

                override fun map(model: Map<String, Serializable>): Bundle {
                    // The Bundle is sized to the attribute count. Every value is stored as a
                    // string, so an attribute 3 arrives as "3".
                    val bundle = Bundle(model.size)
                    for (entry in model.entries) {
                        bundle.putString(entry.key, entry.value.toString())
                    }
                    return bundle
                }
            }
        }
    }

    /**
     * Factory =====================================================================================
     */

    companion object {

        /**
         * Name that is used by this destination.
         */
        const val NAME = "FIREBASE"

        /**
         * Creates a new instance of Firebase Analytics destination with the given [analytics] instance.
         */
        @JvmStatic fun create(analytics: FirebaseAnalytics): FirebaseDestination {
			return FirebaseDestination(analytics)
        }
    }
}
