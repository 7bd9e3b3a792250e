/*
 * Contract for login tracking: the screen view, a submit, a success, and an error that carries an
 * Int type.
 */
package com.ralrivio.analytics.login

interface LoginAnalytics {

    fun trackLoginScreen()

    fun trackLoginSubmit()

    fun trackLoginSuccess()

    fun trackLoginError(type: Int)
}
