package quametix.studios.android.analytics

/**
 * Simple interface to be implemented by UI screens that want be tracked by analytics facade.
 */
@Suppress("KDocUnresolvedReference")
interface AnalyticsScreen {

    /**
     * The name that will be used to log screen entrances.
     */
    val analyticName: String
}
