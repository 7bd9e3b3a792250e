package com.ralrivio.core.marketplace.data.model.eunoia

import java.io.Serializable

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Every field defaults to null, so an empty JSON object gives an address whose fields are all
 * null. The "string" key fills addressString.
 */
@bg5(generateAdapter = true)
data class EunoiaAddress(
    val line1: String? = null,
    val line2: String? = null,
    val city: String? = null,
    val countryCode: String? = null,
    @xf5(name = "postal_code")
    val postalCode: String? = null,
    @xf5(name = "string")
    val addressString: String? = null

) : Serializable
