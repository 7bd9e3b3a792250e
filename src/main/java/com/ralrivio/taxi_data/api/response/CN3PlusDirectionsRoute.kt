package com.ralrivio.taxi_data.api.response

import com.google.maps.model.EncodedPolyline
import com.squareup.moshi.Json as JsonField

/**
 * overview_polyline is non-null and has no default value.
 */
data class CN3PlusDirectionsRoute(
        @field:JsonField("overview_polyline")
        val overviewPolyline: EncodedPolyline
)
