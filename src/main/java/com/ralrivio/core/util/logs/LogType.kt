/*
 * Sealed log categories, each with a fixed name. formatted() builds the label a logger shows: the
 * URL for API logs, a cleaned screen name for navigation, and empty for events.
 */
package com.ralrivio.core.util.logs

import java.util.Locale

sealed class LogType(val name: String) {
    data class Api(
        val httpCode: Int,
        val url: String,
        val request: String,
        val headers: Map<String, String>? = null,
        val response: String,
        val apiResponseTime: String
    ) : LogType("API Log") {
        companion object {
            const val INVALID_HTTP_CODE = -1
        }
    }

    data class Navigation(
        val screen: String,
        val args: Map<String, Any>?
    ) : LogType("NAV Log")

    data object Event : LogType("Event Log")

    fun formatted(): String {
        return when (this) {
            is Api -> "👉🏻 $url"
            is Navigation -> screen.substringAfter(":id/", screen).replaceFirstChar { 
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() 
            }
            Event -> ""
        }
    }
}
