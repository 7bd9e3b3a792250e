/*
 * Holds a promo list reply; only promos must be present and non-null.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeListResponse(
    val responseCode: Int?,
    val message: String?,
    val promos: List<PromoCodeResponse>
)
