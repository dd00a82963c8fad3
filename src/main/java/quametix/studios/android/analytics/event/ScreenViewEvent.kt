package quametix.studios.android.analytics.event

import android.support.annotation.NonNull

/**
 * An [AnalyticsEvent] representing actual view state of an application.
 *
 * @param builder The builder that was used to create this analytics event.
 *
 * @see SignInEvent
 * @see GeneralAnalyticsEvent
 */
@SuppressWarnings("unused")
class ScreenViewEvent(@NonNull builder: Builder) : BaseAnalyticsEvent(builder) {

	/**
	 * Class for declaring available attributes for screen view event.
	 */
	class Attribute private constructor() {

		companion object {

			/**
			 * Name of a [screen][ScreenViewEvent.Builder.screenName].
			 */
			const val NAME = "Name"
		}

		init {
			// Rejects instantiation, even through reflection, since this class only holds
			// constants.
			throw UnsupportedOperationException()
		}
	}

	/**
	 * Builder class used to create new instances of [ScreenViewEvent] with full access to its
	 * attributes.
	 *
	 * @see ScreenViewEvent.builder
	 */
	class Builder : BaseAnalyticsEvent.BaseBuilder<Builder, ScreenViewEvent>(TYPE) {

		/**
		 * Sets a name of a [screen][ScreenViewEvent] from which was fired actual `"Screen View"` event.
		 *
		 * @param name The name of the corresponding screen.
		 * @see Attribute.NAME
		 */
		fun screenName(@NonNull name: String) = putAttribute(Attribute.NAME, name)

		@NonNull
		override fun build(): ScreenViewEvent {
			// Fails with an AssertionError naming "Name" unless screenName was called.
			assertHasAttributeValues(Attribute.NAME)
			return ScreenViewEvent(this)
		}

		/**
		 * Gives inherited chaining methods the ScreenViewEvent.Builder type.
		 */
		override val self = this
	}

	/*
	 * Companion ===================================================================================
	 */

	companion object {

		/**
		 * Type identifier for `"Screen View"` Event.
		 */
		const val TYPE = "Screen View"

		/**
		 * Creates a new [Builder].
		 *
		 * @return A specialized screen view event builder.
		 */
		@JvmStatic
		@NonNull
		fun builder(): Builder {
			// Every call returns a new builder with the type fixed to "Screen View".
			return Builder()
		}
	}
}
