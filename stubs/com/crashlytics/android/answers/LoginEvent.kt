/*
 * Stand-in for the login event of the hosted Answers service: it holds a sign-in's method and success.
 */
package com.crashlytics.android.answers

class LoginEvent {

    private var method: String? = null

    private var success: Boolean? = null

    fun putMethod(method: String) {
        this.method = method
    }

    fun putSuccess(success: Boolean) {
        this.success = success
    }

    override fun toString() = "Login{method: $method, success: $success}"
}
