package quametix.studios.android.analytics

/**
 * Contract interface for mappers implementations that are able to map domain analytic models into
 * destination specific/acceptable models.
 *
 * @see AnalyticsDestination
 */
interface AnalyticsModelMapper<in FromModel, out ToModel> {

    /**
     * Maps the given analytic [model] from domain specific model to destination specific one.
     */
    fun map(model: FromModel): ToModel
}
