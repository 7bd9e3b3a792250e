/*
 * Wraps a ShiftsDataRequest under "Data", and "Meta" defaults to a new MetaRequest when it is not
 * given.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShiftsRequest(
    @Json(name = "Data")
    override val dataRequest: ShiftsDataRequest,
    @Json(name = "Meta")
    override val metaRequest: MetaRequest = MetaRequest()
) : BaseRequest<ShiftsDataRequest>()
