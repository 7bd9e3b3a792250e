/*
 * Holds two string criteria read from JSON keys, each empty when its key is missing.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TriggerCriteria(

    @Json(name = "vehicle_type_id")
    val vehicleTypeId: String = "",

    @Json(name = "product_type")
    val productType: String = ""
)
