/*
 * Holds a postal address whose parts may each be absent, with postal_code and string used as JSON
 * keys.
 */
package com.ralrivio.core.marketplace.data.model.eunoia

import java.io.Serializable

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field defaults to null, so an empty JSON object parses.
 */
@JsonClass(generateAdapter = true)
data class EunoiaAddress(
    val line1: String? = null,
    val line2: String? = null,
    val city: String? = null,
    val countryCode: String? = null,
    @Json(name = "postal_code")
    val postalCode: String? = null,
    @Json(name = "string")
    val addressString: String? = null

) : Serializable
