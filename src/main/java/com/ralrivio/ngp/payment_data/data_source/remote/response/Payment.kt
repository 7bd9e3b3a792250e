/*
 * Holds one payment entry with three required strings; the @Json names fix the JSON keys,
 * including _id.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "_id")
    val `_id`: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "paymentType")
    val paymentType: String,
)
