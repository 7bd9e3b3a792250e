/*
 * Holds a company record parsed from JSON, with the "_id" key mapped to _id and every field
 * nullable.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZigBizCompany(
    @Json(name = "_id") val _id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "applicationId") val applicationId: String?
)
