package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both suggestion fields are nullable, so a missing popularity stays null, not zero.
 */
@bg5(generateAdapter = true)
data class DealsQuerySuggestionsResponse(
    @xf5(name = "data") val data: List<Data?>?
) {
    @bg5(generateAdapter = true)
    data class Data(
        @xf5(name = "query") val query: String?,
        @xf5(name = "popularity") val popularity: Int?,
    )
}
