/*
 * A Robolectric test that shows the analytics pieces working together, with Logcat printed to
 * standard output. It builds an app-specific facade subclass through its builder, registering
 * console, Fabric and Firebase destinations. It then installs screen-view tracking on the
 * application and starts an activity that implements AnalyticsScreen. Finally it logs a sign-in
 * event, a custom event and a failure. Each event or failure lists destination names, and the
 * facade delivers it only to registered destinations with those names.
 */
package quametix.studios.android.analytics.example

import android.app.Activity

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.google.firebase.analytics.FirebaseAnalytics

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

import quametix.studios.android.analytics.AnalyticsFacade
import quametix.studios.android.analytics.AnalyticsFailures
import quametix.studios.android.analytics.AnalyticsScreen
import quametix.studios.android.analytics.ConsoleDestination
import quametix.studios.android.analytics.FabricDestination
import quametix.studios.android.analytics.FirebaseDestination
import quametix.studios.android.analytics.ScreenViewAnalytics
import quametix.studios.android.analytics.event.GeneralAnalyticsEvent
import quametix.studios.android.analytics.event.SignInEvent
import quametix.studios.android.logging.Logger

/**
 * The facade that an app writes for itself.
 */
class AppAnalytics private constructor(builder: Builder) : AnalyticsFacade(builder) {

    /**
     * FacadeBuilder is generic over its own subclass, so its chained calls such as addDestination
     * return Builder and build still yields AppAnalytics.
     */
    class Builder : FacadeBuilder<Builder>() {

        /**
         * Gives the generic base this instance typed as Builder, which is what lets its chain
         * methods return the subclass type.
         */
        override val self = this

        /**
         * The constructor is private, so the builder is the only way to create an AppAnalytics.
         */
        override fun build() = AppAnalytics(this)
    }
}

/**
 * An app's screen, tracked by its analytic name.
 */
class HomeActivity : Activity(), AnalyticsScreen {

    /**
     * This value becomes the "Name" attribute of the "Screen View" event, as
     * ScreenViewAnalyticsTest checks.
     */
    override val analyticName = "Home"
}

/**
 * The example: an app's part, run on Robolectric, with Logcat on standard output.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleApp {

    @Test
    fun run() {
        // This must be set before anything logs, or earlier Logcat lines are not printed.
        ShadowLog.stream = System.out
        val analytics = AppAnalytics.Builder()
                .addDestination(ConsoleDestination.create(Logger()))
                .addDestination(FabricDestination.create(Crashlytics(Answers())))
                .addDestination(FirebaseDestination.create(FirebaseAnalytics()))
                .build()
        // Tracking must be installed before the activity starts, or its screen view is never seen.
        ScreenViewAnalytics.install(RuntimeEnvironment.getApplication(), analytics)
        // setup() drives the activity through its lifecycle, which makes the screen-view tracking
        // send a "Screen View" event named Home to Fabric.
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        // Fabric sends this to Answers as a login, and the console logs it at info level.
        analytics.logEvent(SignInEvent.builder()
                .method(SignInEvent.Method.PASSWORD)
                .success(true)
                .addDestination(FabricDestination.NAME)
                .addDestination(ConsoleDestination.NAME)
                .build())
        // Fabric keeps Items as a number, while Firebase turns every attribute into text. No
        // destination is named "MIXPANEL", so that name falls back to the Silent destination with
        // a debug line.
        analytics.logEvent(GeneralAnalyticsEvent.builder("Purchase")
                .putAttribute("Items", 3)
                .putAttribute("Product", "Premium")
                .addDestination(FabricDestination.NAME)
                .addDestination(FirebaseDestination.NAME)
                .addDestination("MIXPANEL")
                .build())
        // Fabric reports the cause to CrashlyticsCore, and the console logs the failure at warn
        // level.
        analytics.logFailure(AnalyticsFailures.create(IllegalStateException("Payment declined"),
                setOf(FabricDestination.NAME, ConsoleDestination.NAME)))
    }
}
