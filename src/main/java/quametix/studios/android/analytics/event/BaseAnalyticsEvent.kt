package quametix.studios.android.analytics.event

import android.support.annotation.NonNull

import java.io.Serializable
import java.util.HashMap
import java.util.HashSet

import junit.framework.Assert

import quametix.studios.android.analytics.AnalyticsEvent

/**
 * A base [AnalyticsEvent] implementation providing the builder API for creating new events from the
 * subclasses. To be able to create a specific event instance subclasses must provide their own
 * implementation of the [BaseBuilder].
 *
 * @constructor Creates a new instance of BaseAnalyticsEvent for the specified [builder].
 */
abstract class BaseAnalyticsEvent(@NonNull builder: BaseBuilder<*, *>) : AnalyticsEvent {

	/**
	 * The type of this analytics event.
	 */
	@get:NonNull
	final override val type: String = builder.eventType

	/**
	 * The destinations associated with this analytics event.
	 */
	@get:NonNull
	final override val destinations: Set<String> = builder.destinations.toSet()

	/**
	 * The attributes associated with this analytics event.
	 */
	@get:NonNull
	override val attributes: Map<String, Serializable> = builder.attributes.toMap()

	// Interface ===================================================================================

	/**
	 * Base builder class for [BaseAnalyticsEvent] subclasses.
	 *
	 * @param B The type of the builder, which request this Builder.
	 * @param T The type of the AnalyticsEvent, which can be build by this Builder.
	 * @property eventType The type of the event to be build.
	 */
	@SuppressWarnings("UNCHECKED_CAST")
	abstract class BaseBuilder<B : BaseBuilder<B, out T>, T : BaseAnalyticsEvent>
	protected constructor(
			/**
	 		 * The type of the event to be build.
	 		 */
			@NonNull internal val eventType: String
	) : AnalyticsEvent.Builder<T> {

		/**
		 * The destinations to added to the event to be build with this builder.
		 */
		internal val destinations = HashSet<String>(1)

		/**
		 * The attributes to added to the event to be build with this builder.
		 */
		internal val attributes = HashMap<String, Serializable>(2)

		/**
		 * Creates a new instance of Builder.
		 *
		 * @param eventType Type that uniquely identifies events of this type, e.g. "Pressed Button".
		 */
		init {
			// Rejects an empty type at runtime, not only in tests, because the JUnit assertion
			// throws an AssertionFailedError. A blank type such as " " still passes.
			Assert.assertFalse("Event type cannot be empty!", eventType.isEmpty())
		}

		/**
		 * Own instance of builder in order to expose chain of calls from the of the subclasses.
		 */
		protected abstract val self: B

		/*
		 * Interface ===================================================================================
		 */

		/**
		 * Adds the desired analytics destination which identifies a destination that should handle
		 * logging of the event which is being build with this builder.
		 *
		 * @param destination The appropriate analytics destination name.
		 */
		fun addDestination(@NonNull destination: String): B {
			return applyChange {
				// Destinations form a set, so adding the same name twice keeps a single entry.
				destinations.add(destination)
			}
		}

		/**
		 * Puts the desired [attribute][value] under the given [key] into this builder.
		 */
		protected open fun putAttribute(@NonNull key: String, @NonNull value: Serializable): B {
			return applyChange {
				// A repeated key replaces the earlier value.
				attributes[key] = value
			}
		}

		/**
		 * Runs the given [change] and returns this builder instance.
		 */
		protected fun applyChange(@NonNull change: () -> Unit): B {
			change()
			// Returning self rather than this keeps the subclass type B, so chained calls can
			// still reach subclass methods.
			return self
		}

		/**
		 * Asserts that this builder holds values for all the given [keys] set.
		 */
		protected open fun assertHasAttributeValues(@NonNull vararg keys: String) {
			with(keys) {
				var missingAttributes = ""
				forEach {
					// Only keys with no entry count as missing, since putAttribute never stores
					// null.
					if (attributes[it] == null) missingAttributes += "$it, "
				}
				if (missingAttributes.isNotEmpty()) {
					// Drops the trailing ", ". Missing "Method" and "Name" give "Missing values
					// for attributes: [Method, Name]!".
					throw AssertionError("Missing values for attributes: [${missingAttributes.substring(0, missingAttributes.length - 2)}]!")
				}
			}
		}
	}

	// Methods =====================================================================================

	override fun toString(): String {
		// For example "Screen View{destinations: [], attributes: {Name=Home}}".
		return "$type{destinations: $destinations, attributes: $attributes}"
	}
}
