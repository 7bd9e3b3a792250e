/*
 * Holds the profile payload with every field nullable, so a response that lacks any key, or
 * carries null for it, still produces an instance; each JSON key matches its property name.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZigBizProfileV2Data(
    @Json(name = "_id")
    val _id: String?,
    @Json(name = "corporateEmail")
    val corporateEmail: String?,
    @Json(name = "countryCode")
    val countryCode: String?,
    @Json(name = "phone")
    val phone: String?,
    @Json(name = "taxiUserId")
    val taxiUserId: Int?,
    @Json(name = "groups")
    val groups: List<ZigBizGroup>?,
    @Json(name = "defaultGroup")
    val defaultGroup: ZigBizGroup?,
)
