/*
 * Moshi model for one group entry; every property is nullable, so an absent or null JSON value
 * leaves it null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZigBizGroup(
    @Json(name = "_id") val _id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "paymentType") val paymentType: String?,
    @Json(name = "parentGroupName") val parentGroupName: String?,
    @Json(name = "company") val company: ZigBizCompany?
)
