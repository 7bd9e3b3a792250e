/*
 * Member record with required customer and member numbers, and an optional token and expiry;
 * memberNo uses the JSON key "MemberNo".
 */
package com.ralrivio.marketplace_data.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Memberson(
    val customerNumber: String,
    val token: String? = null,
    val tokenExpiryDate: String? = null,
    @Json(name = "MemberNo") val memberNo: String
)
