/*
 * Optional client details: latitude and longitude as Doubles, and client, location and ipAddress
 * as strings, all null by default.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemInfo(
    val latitude: Double? = null,
    val client: String? = null,
    val location: String? = null,
    val ipAddress: String? = null,
    val longitude: Double? = null
)
