package quametix.studios.android.analytics

import android.support.annotation.NonNull
import android.support.annotation.VisibleForTesting

/**
 * A silent [AnalyticsDestination] implementation which does nothing when logging [analytics events][AnalyticsEvent].
 * This destination serves, mainly, for cases when there is needed a valid [AnalyticsDestination]
 * instance.
 */
object SilentDestination : AnalyticsDestination {

	/**
	 * Empty name for silent analytics destination.
	 */
	@VisibleForTesting
	const val NAME = ""

	/**
	 * Empty name identifying this destination instance.
	 */
	@get:NonNull
	override val name = NAME

	/**
	 * Does nothing.
	 */
	override fun logEvent(@NonNull event: AnalyticsEvent) {
		/* Do nothing */
	}

	/**
	 * Does nothing.
	 */
	override fun logFailure(@NonNull failure: AnalyticsFailure) {
		/* Do nothing */
	}
}
