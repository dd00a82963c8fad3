/*
 * Stand-in for the custom event of the hosted Answers service: a name with text and number attributes.
 */
package com.crashlytics.android.answers

class CustomEvent(private val name: String) {

    private val attributes = LinkedHashMap<String, Any>()

    /**
     * Here attributes are never limited in count or length, unlike the Answers CustomEvent.
     */
    fun putCustomAttribute(key: String, value: String) {
        attributes[key] = value
    }

    fun putCustomAttribute(key: String, value: Number) {
        attributes[key] = value
    }

    /**
     * Text values are quoted, so that a number and its text read apart.
     */
    override fun toString() = name + attributes.entries.joinToString(", ", "{", "}") { (key, value) ->
        if (value is String) "$key=\"$value\"" else "$key=$value"
    }
}
