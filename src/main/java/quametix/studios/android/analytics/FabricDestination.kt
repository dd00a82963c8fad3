/*
 * Sends analytics to Fabric: events go to the Answers part of the given Crashlytics instance, and
 * failures go to its core as logged exceptions. logEvent picks one of two mappers from the nested
 * Mappers holder by the event's runtime class. logFailure passes the failure's cause on unchanged.
 * Instances come only from create, and the facade reaches this destination under the name FABRIC.
 */
package quametix.studios.android.analytics

import android.support.annotation.VisibleForTesting
import android.util.Log

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.LoginEvent

import quametix.studios.android.analytics.event.SignInEvent

/**
 * A [AnalyticsDestination] that logs received analytic events and failures to logging system driven
 * by the Fabric library.
 *
 * @see Crashlytics
 * @see Answers
 */
class FabricDestination private constructor(

        /**
         * Instance of Crashlytics used by facade to persist analytic data it receives.
         */
        private val crashlytics: Crashlytics

) : AnalyticsDestination {

    override val name: String
        get() = NAME

    override fun logEvent(event: AnalyticsEvent) {
        val answers = crashlytics.answers
        // When Crashlytics returns no Answers instance, the event is dropped with a warning and
        // never reaches Fabric, so no exception leaves this method.
        if (answers == null) {
            Log.w(TAG, "Answers not enabled. Skipping event logging.")
            return
        }
        // The is check matches SignInEvent and any subclass, which are sent as Answers login
        // events; every other event becomes a custom event named by its type.
        if (event is SignInEvent /* including heirs */) {
            answers.logLogin(Mappers.TO_LOGIN_EVENT.map(event))
        } else {
            answers.logCustom(Mappers.TO_CUSTOM_EVENT.map(event))
        }
    }

    override fun logFailure(failure: AnalyticsFailure) {
        // The cause is logged as it is, and the failure's destinations play no part here.
        crashlytics.core.logException(Mappers.FAILURE_TO_EXCEPTION.map(failure))
    }

    /**
     * Developer ===================================================================================
     */

    /**
     * Collection of utility mappers for Fabric destination only.
     */
    @VisibleForTesting internal class Mappers private constructor() {

        /**
         * Throwing from init stops any instance from being made; the mappers are reached only
         * through the companion.
         */
        init {
            throw UnsupportedOperationException()
        }

        companion object {

            internal val TO_CUSTOM_EVENT = object : AnalyticsModelMapper<AnalyticsEvent, CustomEvent> {

                override fun map(model: AnalyticsEvent): CustomEvent {
                    val customEvent = CustomEvent(model.type)
                    val attributes = model.attributes
                    if (attributes.isNotEmpty()) {
                        for (entry in attributes.entries) {
                            val value = entry.value
                            // Numbers keep their numeric form, while any other Serializable value
                            // is sent as its toString text; e.g. {count=3, flag=true} gives count
                            // as the number 3 and flag as the text "true".
                            if (value is Number) {
                                customEvent.putCustomAttribute(entry.key, value)
                            } else {
                                customEvent.putCustomAttribute(entry.key, value.toString())
                            }
                        }
                    }
                    return customEvent
                }
            }

            internal val TO_LOGIN_EVENT = object : AnalyticsModelMapper<AnalyticsEvent, LoginEvent> {

                override fun map(model: AnalyticsEvent): LoginEvent {
                    val loginEvent = LoginEvent()

                    val attributes = model.attributes
                    // A missing METHOD attribute is null, and calling toString on null gives the
                    // text "null", which is then sent as the method.
                    loginEvent.putMethod(attributes[SignInEvent.Attribute.METHOD].toString())
                    // toBoolean is true only for the text "true" in any letter case, so a missing
                    // SUCCESS attribute ("null") or any other value is sent as false.
                    loginEvent.putSuccess(attributes[SignInEvent.Attribute.SUCCESS].toString().toBoolean())

                    return loginEvent
                }
            }

            internal val FAILURE_TO_EXCEPTION = object : AnalyticsModelMapper<AnalyticsFailure, Throwable> {

                override fun map(model: AnalyticsFailure): Throwable {
                    return model.cause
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
        const val NAME = "FABRIC"

        const val TAG = "FabricDestination"

        /**
         * Creates a new instance of Crashlytics destination with the given Crashlytics instance.
         */
        @JvmStatic fun create(crashlytics: Crashlytics): FabricDestination {
            return FabricDestination(crashlytics)
        }
    }
}
