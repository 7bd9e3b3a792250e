package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.promocode.PromoCodeAppliedDataRequest
import unnamed.BaseRequest
import unnamed.bg5
import unnamed.xf5

@bg5(generateAdapter = true)
data class PromoCodeAppliedRequest(
    @xf5(name = "Data") val dataRequest: PromoCodeAppliedDataRequest,
    @xf5(name = "Meta") val metaRequest: MetaRequest = MetaRequest()
) : BaseRequest<PromoCodeAppliedDataRequest>()
