/*
 * Builds the JSON request body for starting or stopping a charge, with factory methods that turn
 * string ids into integers.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChargingBody(
    @Json(name = "action") val action: String = "",
    @Json(name = "evseId") val evseId: Int? = null,
    @Json(name = "connectorId") val connectorId: Int? = null
) {
    companion object Factory {
        /**
         * toIntOrNull maps a non-numeric id to null: "12" gives 12, but "A1" gives null. stop
         * leaves connectorId null.
         */
        fun start(evseId: String, connectorId: String?) =
            ChargingBody(action = "START", evseId = evseId.toIntOrNull(), connectorId = connectorId?.toIntOrNull())

        fun stop(evseId: String) =
            ChargingBody(action = "STOP", evseId = evseId.toIntOrNull())
    }
}
