package com.ralrivio.deals_data.api.response

import unnamed.bg5
import unnamed.xf5

/**
 * Both suggestion fields are nullable, so a missing popularity stays null, not zero.
 */
@bg5(generateAdapter = true)
data class DealsQuerySuggestionsResponse(
    @xf5(name = "data") val data: List<Data>?
) {
    @bg5(generateAdapter = true)
    data class Data(
        @xf5(name = "query") val query: String?,
        @xf5(name = "popularity") val popularity: Int?,
    )
}
