/*
 * Checks screen-view tracking. Each test instance installs tracking on the application, using a
 * facade that has only a recording FABRIC destination. It then starts an activity and checks what
 * was recorded.
 */
package quametix.studios.android.analytics

import android.app.Activity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import quametix.studios.android.analytics.example.AppAnalytics
import quametix.studios.android.analytics.example.HomeActivity

@RunWith(RobolectricTestRunner::class)
class ScreenViewAnalyticsTest {

    private val fabric = RecordingDestination("FABRIC")

    init {
        ScreenViewAnalytics.install(RuntimeEnvironment.getApplication(),
                AppAnalytics.Builder().addDestination(fabric).build())
    }

    @Test
    fun startedAnalyticsScreenLogsScreenViewToFabric() {
        // HomeActivity implements AnalyticsScreen, so starting it must yield exactly one event.
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        val event = fabric.events.single()
        assertEquals("Screen View", event.type)
        assertEquals(mapOf("Name" to "Home"), event.attributes)
        // The screen view is addressed only to FABRIC.
        assertEquals(setOf("FABRIC"), event.destinations)
    }

    @Test
    fun otherActivityLogsNothing() {
        // A plain Activity does not implement AnalyticsScreen, so tracking must ignore it.
        Robolectric.buildActivity(Activity::class.java).setup()

        assertTrue(fabric.events.isEmpty())
    }
}
