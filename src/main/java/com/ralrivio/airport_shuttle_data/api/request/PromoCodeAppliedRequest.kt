/*
 * Request body pairing a promo-code payload under the JSON key Data with request metadata under
 * Meta, which defaults to a new MetaRequest() when not given.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.promocode.PromoCodeAppliedDataRequest
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PromoCodeAppliedRequest(
    @Json(name = "Data") override val dataRequest: PromoCodeAppliedDataRequest,
    @Json(name = "Meta") override val metaRequest: MetaRequest = MetaRequest()
) : BaseRequest<PromoCodeAppliedDataRequest>()
