/*
 * Checks what each real destination passes on to its SDK. The SDKs here are stubs that write to
 * Logcat under their own tags, so each test logs through the facade and then reads those lines
 * back. The helpers build a Purchase event with one number attribute and one text attribute, and
 * collect the messages logged under a tag.
 */
package quametix.studios.android.analytics

import android.util.Log

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.google.firebase.analytics.FirebaseAnalytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

import quametix.studios.android.analytics.event.GeneralAnalyticsEvent
import quametix.studios.android.analytics.event.SignInEvent
import quametix.studios.android.analytics.example.AppAnalytics
import quametix.studios.android.logging.Logger

@RunWith(RobolectricTestRunner::class)
class DestinationsTest {

    private val analytics = AppAnalytics.Builder()
            .addDestination(ConsoleDestination.create(Logger()))
            .addDestination(FabricDestination.create(Crashlytics(Answers())))
            .addDestination(FirebaseDestination.create(FirebaseAnalytics()))
            .build()

    /**
     * Items is a number and Product is text, so the tests can see whether a destination keeps the
     * numeric type.
     */
    private fun purchase(destination: String) = GeneralAnalyticsEvent.builder("Purchase")
            .putAttribute("Items", 3)
            .putAttribute("Product", "Premium")
            .addDestination(destination)
            .build()

    private fun messages(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun consoleLogsEventsAtInfoAndFailuresAtWarn() {
        val event = purchase(ConsoleDestination.NAME)
        val failure = AnalyticsFailures.create(IllegalStateException("boom"), ConsoleDestination.NAME)

        analytics.logEvent(event)
        analytics.logFailure(failure)

        val logs = ShadowLog.getLogsForTag(ConsoleDestination.TAG)
        // Events must be logged at info level and failures at warn level, in the order they were
        // logged. The message text relies on the event's and the failure's toString.
        assertEquals(listOf(Log.INFO, Log.WARN), logs.map { it.type })
        assertEquals(listOf("Received event => $event", "Received failure => $failure"), logs.map { it.msg })
    }

    @Test
    fun fabricSendsSignInAsLogin() {
        analytics.logEvent(SignInEvent.builder()
                .method(SignInEvent.Method.PASSWORD)
                .success(true)
                .addDestination(FabricDestination.NAME)
                .build())

        // A SignInEvent is mapped to a LoginEvent, with the method given by its enum name.
        assertEquals(listOf("logLogin: Login{method: PASSWORD, success: true}"), messages("Answers"))
    }

    @Test
    fun fabricSendsOtherEventsAsCustomKeepingNumbers() {
        analytics.logEvent(purchase(FabricDestination.NAME))

        val message = messages("Answers").single()
        assertTrue(message, message.startsWith("logCustom: Purchase{"))
        // The stub quotes text but not numbers, so an unquoted Items=3 proves the value arrived as
        // a number.
        assertTrue(message, message.contains("Items=3") && message.contains("Product=\"Premium\""))
    }

    @Test
    fun fabricSendsFailureCauseToCore() {
        analytics.logFailure(AnalyticsFailures.create(IllegalStateException("boom"), FabricDestination.NAME))

        // The cause's toString gives the class name followed by its message.
        assertEquals(listOf("logException: java.lang.IllegalStateException: boom"), messages("CrashlyticsCore"))
    }

    @Test
    fun fabricWithoutAnswersSkipsEvents() {
        // With null Answers, the Fabric destination logs a notice under its own tag and sends
        // nothing.
        val withoutAnswers = AppAnalytics.Builder().addDestination(FabricDestination.create(Crashlytics(null))).build()

        withoutAnswers.logEvent(purchase(FabricDestination.NAME))

        assertEquals(listOf("Answers not enabled. Skipping event logging."), messages(FabricDestination.TAG))
        assertTrue(messages("Answers").isEmpty())
    }

    @Test
    fun firebaseSendsEveryAttributeAsTextAndDropsFailures() {
        analytics.logEvent(purchase(FirebaseDestination.NAME))
        analytics.logFailure(AnalyticsFailures.create(IllegalStateException("boom"), FirebaseDestination.NAME))

        val message = messages("FirebaseAnalytics").single()
        assertTrue(message, message.startsWith("logEvent: Purchase{"))
        // Items appears quoted, so Firebase received it as text. single() also proves the failure
        // added no line under this tag.
        assertTrue(message, message.contains("Items=\"3\"") && message.contains("Product=\"Premium\""))
    }
}
