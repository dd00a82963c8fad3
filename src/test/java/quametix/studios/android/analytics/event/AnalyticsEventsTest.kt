/*
 * Checks the event builders: their types, attributes, toString, defaults, and the AssertionErrors
 * they raise for missing input.
 */
package quametix.studios.android.analytics.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AnalyticsEventsTest {

    @Test
    fun generalEventHoldsItsAttributesAndDestinations() {
        val builder = GeneralAnalyticsEvent.builder("Purchase")
                .putAttribute("Items", 3)
                .addDestination("FABRIC")
        val event = builder.build()
        // The builder is reused after build(). The first event must keep Items=3 and FABRIC only,
        // so build() copies the builder's state.
        builder.putAttribute("Items", 4).addDestination("CONSOLE").build()

        assertEquals("Purchase", event.type)
        assertEquals(3, event.attributes["Items"])
        assertEquals("Purchase{destinations: [FABRIC], attributes: {Items=3}}", event.toString())
    }

    @Test
    fun generalEventRejectsEmptyType() {
        // An empty type is rejected as soon as builder() is called, before build().
        val error = assertThrows(AssertionError::class.java) { GeneralAnalyticsEvent.builder("") }
        assertEquals("Event type cannot be empty!", error.message)
    }

    @Test
    fun screenViewEventNeedsScreenName() {
        val event = ScreenViewEvent.builder().screenName("Home").build()
        assertEquals("Screen View", event.type)
        assertEquals(mapOf("Name" to "Home"), event.attributes)

        // A required attribute that was never set is reported by name when build() is called.
        val error = assertThrows(AssertionError::class.java) { ScreenViewEvent.builder().build() }
        assertEquals("Missing values for attributes: [Name]!", error.message)
    }

    @Test
    fun signInEventSuccessIsFalseUnlessSet() {
        val failed = SignInEvent.builder().method(SignInEvent.Method.PASSWORD).build()
        // success is left unset in one builder and set in the other, so the pair shows the
        // default.
        val succeeded = SignInEvent.builder().method(SignInEvent.Method.PASSWORD).success(true).build()

        assertEquals("Sign In", failed.type)
        // Method is stored as the enum's name in text form, and Success defaults to false.
        assertEquals(mapOf("Method" to "PASSWORD", "Success" to false), failed.attributes)
        assertEquals(true, succeeded.attributes["Success"])
    }

    @Test
    fun signInEventNeedsMethod() {
        val error = assertThrows(AssertionError::class.java) { SignInEvent.builder().success(true).build() }
        assertEquals("Missing values for attributes: [Method]!", error.message)
    }
}
