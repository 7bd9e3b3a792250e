/*
 * Describes one connector as Moshi maps it. Every field is optional, and type defaults to
 * Mennekes. icon has no @Json annotation but is still read and written under its own name.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Connector(
    @Json(name = "currentType")
    val currentType: String? = null,

    @Json(name = "connectorID")
    val connectorID: Int? = null,

    @Json(name = "maxKwh")
    val maxKwh: Double? = null,

    @Json(name = "type")
    val type: ConnectorType? = ConnectorType.Mennekes,

    @Json(name = "maxKw")
    val maxKw: Double? = null,

    @Json(name = "status")
    val status: String? = null,

    var icon: String? = null,
)
