/*
 * Dispatch parameters mapped to snake_case JSON keys; both default to empty strings.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DispatchParams(
    @Json(name = "vehicle_type_id") val vehicleTypeId: String = "",
    @Json(name = "product_type") val productType: String = ""
)
