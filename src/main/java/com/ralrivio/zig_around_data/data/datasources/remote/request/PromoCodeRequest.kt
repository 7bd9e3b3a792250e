/*
 * Pairs a PromoCodeDataRequest under JSON key Data with a MetaRequest under Meta, which defaults
 * to a fresh instance built at construction.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeRequest(
    @Json(name = "Meta")
    override val metaRequest: MetaRequest = MetaRequest(),
    @Json(name = "Data")
    override val dataRequest: PromoCodeDataRequest
) : BaseRequest<PromoCodeDataRequest>()
