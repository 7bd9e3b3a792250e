/*
 * Declares the one tracking call made when ComfortProtect is activated.
 */
package com.ralrivio.analytics.comfortprotect

interface ComfortProtectAnalytics {
    fun activate()
}
