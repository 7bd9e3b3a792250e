/*
 * Holds an on/off flag and a display message; JSON that omits either key falls back to these
 * defaults.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirportRestrictionFareFailedConfig(
    val isEnabled: Boolean = false,
    val message: String = DEFAULT_MESSAGE
) {
    companion object {
        const val DEFAULT_MESSAGE = "Fare amount can't load"
    }
}
