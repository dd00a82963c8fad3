package quametix.studios.android.analytics.event

import android.support.annotation.NonNull

/**
 * An [AnalyticsEvent] implementation representing fact that there has been attempted a user sign in.
 *
 * @param builder The builder that was used to create this analytics event.
 *
 * @see ScreenViewEvent
 * @see GeneralAnalyticsEvent
 */
@SuppressWarnings("unused")
class SignInEvent(@NonNull builder: Builder) : BaseAnalyticsEvent(builder) {

	/**
	 * Class for declaring sign in methods.
	 */
	class Method private constructor() {

		companion object {

			/**
			 * Identifies a sign in attempt made with a user name and a password.
			 */
			const val PASSWORD = "PASSWORD"
		}

		init {
			// Rejects instantiation, even through reflection, since this class only holds
			// constants.
			throw UnsupportedOperationException()
		}
	}

	/**
	 * Class for declaring available attributes for user sign in event.
	 */
	class Attribute private constructor() {

		companion object {

			/**
			 * Identifies a sign in [method][Method].
			 */
			const val METHOD = "Method"

			/**
			 * Identifies if a sign in attempt succeeded or no.
			 */
			const val SUCCESS = "Success"
		}

		init {
			// Rejects instantiation, even through reflection, since this class only holds
			// constants.
			throw UnsupportedOperationException()
		}
	}

	/**
	 * Builder class used to create new instances of [SignInEvent] with full access to its attributes.
	 *
	 * @see SignInEvent.builder
	 */
	class Builder : BaseAnalyticsEvent.BaseBuilder<Builder, SignInEvent>(TYPE) {

		/*
		 * Interface ===================================================================================
		 */

		/**
		 * Adds a new [method] used for attempting a user sign in.
		 *
		 * @param method The desired sign in method.
		 *
		 * @see Method
		 * @see Attribute.METHOD
		 */
		fun method(@NonNull method: String) = putAttribute(Attribute.METHOD, method)

		/**
		 * Adds an information about the [success] of the desired user sign in.
		 *
		 * @param success `True` if the user sign in succeeded, `false` otherwise.
		 */
		fun success(@NonNull success: Boolean) = putAttribute(Attribute.SUCCESS, success)

		/*
		 * Constructors ================================================================================
		 */

		init {
			// Defaults success to false so build never reports it missing, and a later
			// success(true) replaces it. The returned builder is ignored because self is assigned
			// below and is not yet set while this block runs.
			putAttribute(Attribute.SUCCESS, false)
		}

		/*
		 * Methods =====================================================================================
		 */

		@NonNull
		override fun build(): SignInEvent {
			// Only the method is required, since success always holds a value from init.
			assertHasAttributeValues(Attribute.METHOD)
			return SignInEvent(this)
		}

		override val self = this
	}

	/*
	 * Companion ===================================================================================
	 */

	companion object {

		/**
		 * Type identifier for [SignInEvent].
		 */
		const val TYPE = "Sign In"

		/**
		 * Creates a new [Builder].
		 *
		 * @return A specialized user sign in event builder.
		 */
		@JvmStatic
		@NonNull
		fun builder(): Builder {
			// Every call returns a new builder with success preset to false.
			return Builder()
		}
	}
}
