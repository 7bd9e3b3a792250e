/*
 * Three nullable values, including a list of favorites, mapped to JSON by a Moshi adapter.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpGetFavoritesResponse(
    val responseCode: Int?,
    val message: String?,
    val favorites: List<NgpFavoriteResponse>?
)
