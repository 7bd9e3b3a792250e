/*
 * Holds an account score, a check id and a name. All three are required and non-null, and each
 * uses a JSON key identical to its property name.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "accountScore") val accountScore: Int,
    @Json(name = "checkId") val checkId: Int,
    @Json(name = "name") val name: String,
) : CommonData()
