package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Meta falls back to a new MetaRequest when absent, while Data stays required.
 */
@bg5(generateAdapter = true)
data class BookingSummaryRequest(
    @xf5(name = "Data")
    override val dataRequest: BookingSummaryDataRequest,
    @xf5(name = "Meta")
    override val metaRequest: MetaRequest = MetaRequest()
): BaseRequest<BookingSummaryDataRequest>()
