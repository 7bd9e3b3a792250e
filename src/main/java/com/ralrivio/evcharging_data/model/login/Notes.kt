/*
 * Holds two optional fields that both default to null, so an empty JSON object gives Notes(null,
 * null).
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notes(
    @Json(name = "valueType")
    val valueType: String? = null,
    @Json(name = "value")
    val value: Int? = null
)
