/*
 * Request body holding an optional merchant id under the merchantId key.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFavoriteRequest(@Json(name = "merchantId") val merchantID: String? = null)
