/*
 * Moshi model that wraps the JSON "data" array of addresses; generateAdapter pairs it with
 * CN3PlusAddressListResponseJsonAdapter.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CN3PlusAddressListResponse(
    @field:Json("data")
    val data: List<CN3PlusAddressResponse>
)
