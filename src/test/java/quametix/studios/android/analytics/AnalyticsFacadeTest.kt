/*
 * Checks how the facade routes events and failures by destination name. Three recording
 * destinations stand in for real back ends. Each test logs through a facade, then inspects what
 * each recorder or Logcat received. JUnit creates a new test instance per test, so the recorders
 * start empty every time.
 */
package quametix.studios.android.analytics

import android.util.Log

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

import quametix.studios.android.analytics.event.GeneralAnalyticsEvent
import quametix.studios.android.analytics.example.AppAnalytics

@RunWith(RobolectricTestRunner::class)
class AnalyticsFacadeTest {

    private val console = RecordingDestination("CONSOLE")
    private val fabric = RecordingDestination("FABRIC")
    private val firebase = RecordingDestination("FIREBASE")
    private val analytics = AppAnalytics.Builder()
            .addDestination(console)
            .addDestination(fabric)
            .addDestination(firebase)
            .build()

    @Test
    fun eventGoesToEachDestinationItNamesAndNoOther() {
        val event = GeneralAnalyticsEvent.builder("Purchase")
                .addDestination("CONSOLE")
                .addDestination("FABRIC")
                .build()

        analytics.logEvent(event)

        assertEquals(listOf(event), console.events)
        assertEquals(listOf(event), fabric.events)
        // FIREBASE is registered but not named by the event, so it must receive nothing.
        assertTrue(firebase.events.isEmpty())
    }

    @Test
    fun unknownNameFallsBackToSilentDestinationWithDebugLine() {
        analytics.logEvent(GeneralAnalyticsEvent.builder("Purchase").addDestination("MIXPANEL").build())

        assertTrue(console.events.isEmpty() && fabric.events.isEmpty() && firebase.events.isEmpty())
        // single() also fails the test if the facade wrote any other line under its tag.
        val log = ShadowLog.getLogsForTag(AnalyticsFacade.TAG).single()
        assertEquals(Log.DEBUG, log.type)
        assertEquals("No destination with name('MIXPANEL') found. Falling back to Silent destination.", log.msg)
    }

    @Test
    fun secondDestinationWithSameNameReplacesFirst() {
        val replacement = RecordingDestination("FABRIC")
        val builder = AppAnalytics.Builder().addDestination(fabric)
        // This facade is built before the replacement is added to the same builder.
        val earlier = builder.build()
        // Adding a second destination named FABRIC replaces the first in this builder, rather than
        // adding a second one.
        val replaced = builder.addDestination(replacement).build()

        replaced.logEvent(GeneralAnalyticsEvent.builder("Purchase").addDestination("FABRIC").build())
        assertTrue(fabric.events.isEmpty())
        assertEquals(1, replacement.events.size)

        // The earlier facade still reaches the original recorder, so build() keeps the
        // destinations it had at that moment and is not affected by later additions.
        earlier.logEvent(GeneralAnalyticsEvent.builder("Purchase").addDestination("FABRIC").build())
        assertEquals(1, fabric.events.size)
    }

    @Test
    fun failuresFromBothFactoriesReachTheirNamedDestinations() {
        val cause = IllegalStateException("boom")

        // One factory takes a single name and the other takes a set. Both must reach exactly the
        // destinations they name.
        analytics.logFailure(AnalyticsFailures.create(cause, "CONSOLE"))
        analytics.logFailure(AnalyticsFailures.create(cause, setOf("FABRIC", "FIREBASE")))

        // The same exception instance must arrive, not a copy or a wrapper.
        assertSame(cause, console.failures.single().cause)
        assertEquals(setOf("FABRIC", "FIREBASE"), fabric.failures.single().destinations)
        assertEquals(1, firebase.failures.size)
    }
}
