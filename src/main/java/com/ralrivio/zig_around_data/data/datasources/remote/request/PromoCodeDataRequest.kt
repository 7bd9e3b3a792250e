/*
 * Carries a promo code, which may be null, and a required reference id, under JSON keys Promocode
 * and ReferenceId.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeDataRequest(
    @Json(name = "Promocode")
    val promoCode: String?,
    @Json(name = "ReferenceId")
    val referenceId: String
) : CommonData()
