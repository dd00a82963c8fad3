package quametix.studios.android.analytics.event

import android.support.annotation.NonNull

import java.io.Serializable

/**
 * An [AnalyticsEvent] implementation representing any type of analytics event which can be used for
 * cases when there is no native analytics event type for the requested use.
 *
 * [Builder] for creating instances of this analytics event does **not** make any check of passed
 * attributes.
 *
 * @param builder The builder that was used to create this analytics event.
 *
 * @see SignInEvent
 */
class GeneralAnalyticsEvent(@NonNull builder: Builder) : BaseAnalyticsEvent(builder) {

	/**
	 * Builder class used to create new instances of [GeneralAnalyticsEvent] with full access to its
	 * attributes.
	 *
	 * @param eventType The type of the event to be build.
	 *
	 * @see GeneralAnalyticsEvent.builder
	 */
	class Builder(@NonNull eventType: String)
		: BaseAnalyticsEvent.BaseBuilder<Builder, GeneralAnalyticsEvent>(eventType) {

		/*
		 * Interface ===================================================================================
		 */

		/**
		 * See [BaseBuilder.putAttribute].
		 */
		public override fun putAttribute(@NonNull key: String, @NonNull value: Serializable): Builder {
			// Widens the protected base method to public. Keys and values are not checked against
			// any declared set.
			return super.putAttribute(key, value)
		}

		@NonNull
		override fun build(): GeneralAnalyticsEvent {
			// No attribute is required here. Only the non-empty type was checked when the builder
			// was created.
			return GeneralAnalyticsEvent(this)
		}

		/**
		 * Lets inherited chaining methods return this Builder type.
		 */
		override val self = this
	}

	/*
     * Companion ===================================================================================
     */

	companion object {

		/**
		 * Creates a new [Builder].
		 *
		 * @param eventType The desired event type to be identified by the created events.
		 * The given event type **must not** be empty!
		 *
		 * @return New builder for creating desired events.
		 */
		@JvmStatic fun builder(@NonNull eventType: String): Builder {
			// An empty eventType fails here with an AssertionFailedError from the base builder.
			return Builder(eventType)
		}
	}
}
