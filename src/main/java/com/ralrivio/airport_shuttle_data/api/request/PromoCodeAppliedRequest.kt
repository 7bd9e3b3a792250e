package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.promocode.PromoCodeAppliedDataRequest
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

@bg5(generateAdapter = true)
data class PromoCodeAppliedRequest(
    @xf5(name = "Data") override val dataRequest: PromoCodeAppliedDataRequest,
    @xf5(name = "Meta") override val metaRequest: MetaRequest = MetaRequest()
) : BaseRequest<PromoCodeAppliedDataRequest>()
