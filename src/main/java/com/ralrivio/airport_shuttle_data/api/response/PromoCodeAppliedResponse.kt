/*
 * Wraps a required Meta object and an optional Response payload, and passes meta on to
 * BaseResponse; the annotation lets Moshi use PromoCodeAppliedResponseJsonAdapter.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.promocode.PromoCodeApplied
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeAppliedResponse(@Json(name = "Meta") override val meta: MetaResponse,
                                    @Json(name = "Response") override val response: PromoCodeApplied?) : BaseResponse<PromoCodeApplied>(meta)
