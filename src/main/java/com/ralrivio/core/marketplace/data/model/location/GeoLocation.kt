/*
 * Holds an optional latitude and longitude pair; either may be null.
 */
package com.ralrivio.core.marketplace.data.model.location

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoLocation(val lat: Double? = null, val lng: Double? = null)
