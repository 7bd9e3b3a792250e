/*
 * Holds the Meta block and a single PromoCode from a JSON reply, passing meta to BaseResponse.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.promocode.PromoCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeResponse(
  @Json(name = "Meta") override val meta: MetaResponse,
  @Json(name = "Response") override val response: PromoCode,
) : BaseResponse<PromoCode>(meta)
