/*
 * Hooks into the application's activity lifecycle so that each start of an activity implementing
 * AnalyticsScreen logs a screen view event through the given facade. Each install call registers
 * one more listener, and each listener logs its own event.
 */
package quametix.studios.android.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

import quametix.studios.android.analytics.event.ScreenViewEvent

/**
 * Logs screen view events for started activities that implement [AnalyticsScreen].
 */
class ScreenViewAnalytics private constructor() {

    companion object {

        /**
         * If no destination is registered under this name, screen views go to the facade's silent
         * fallback.
         */
        const val DESTINATION = FabricDestination.NAME

        @JvmStatic fun install(application: Application, analytics: AnalyticsFacade) {
            application.registerActivityLifecycleCallbacks(ActivityLifecycleListener(analytics))
        }
    }

    private class ActivityLifecycleListener(private val analytics: AnalyticsFacade) : Application.ActivityLifecycleCallbacks {

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

		/**
		 * onStart runs every time the activity becomes visible again, e.g. after returning from
		 * another activity or from the background, so one screen may log several views; the other
		 * callbacks log nothing.
		 */
		override fun onActivityStarted(activity: Activity) {
			if (activity is AnalyticsScreen) {
				analytics.logEvent(ScreenViewEvent.builder()
						.addDestination(DESTINATION)
						.screenName(activity.analyticName)
						.build())
			}
		}

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }
    }
}
