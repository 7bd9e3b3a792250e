/*
 * Holds an integer accountScore and a list of Result entries, both required in JSON.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FraudResult(
    @Json(name = "accountScore") val accountScore: Int,
    @Json(name = "results") val results: List<Result>

):CommonData()
