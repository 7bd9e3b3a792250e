/*
 * Holds a place details payload whose optional result defaults to null.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceDetailsResponse(
    val result: GeoLocationResult? = null
)
