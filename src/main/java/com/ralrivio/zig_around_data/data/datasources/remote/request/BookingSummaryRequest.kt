/*
 * Request envelope pairing a BookingSummaryDataRequest under the Data key with a MetaRequest under
 * Meta, which defaults to MetaRequest() when not given.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BookingSummaryRequest(
    @Json(name = "Data")
    override val dataRequest: BookingSummaryDataRequest,
    @Json(name = "Meta")
    override val metaRequest: MetaRequest = MetaRequest()
): BaseRequest<BookingSummaryDataRequest>()
