/*
 * Profile payload whose properties are all non-nullable, so Moshi's generated adapter rejects any
 * of these keys that is missing or null instead of defaulting it.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZigBizProfileV1Data(
    @Json(name = "_id") val _id: String,
    @Json(name = "corporateEmail") val corporateEmail: String,
    @Json(name = "companyId") val companyId: String,
    @Json(name = "taxiUserId") val taxiUserId: Int,
    @Json(name = "groups") val groups: List<Payment>,
    @Json(name = "company") val company: Company
)
