/*
 * Wraps a JSON list of search query suggestions, each a query string with a popularity count, and
 * every field may be null.
 */
package com.ralrivio.deals_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealsQuerySuggestions(
    @Json(name = "data")
    val data: List<Data?>?
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "query")
        val query: String?,
        @Json(name = "popularity")
        val popularity: Int?
    )
}
