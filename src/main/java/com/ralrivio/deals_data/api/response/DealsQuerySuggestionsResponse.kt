/*
 * Holds query suggestions read from JSON: a nullable list of nullable entries. Each entry pairs a
 * query string with an Int popularity, and both are optional.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DealsQuerySuggestionsResponse(
    @Json(name = "data") val data: List<Data?>?
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "query") val query: String?,
        @Json(name = "popularity") val popularity: Int?,
    )
}
