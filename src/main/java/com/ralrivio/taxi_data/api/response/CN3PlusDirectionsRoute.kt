/*
 * One directions route, holding only the polyline read from overview_polyline.
 */
package com.ralrivio.taxi_data.api.response

import com.google.maps.model.EncodedPolyline
import com.squareup.moshi.Json

data class CN3PlusDirectionsRoute(
        @field:Json("overview_polyline")
        val overviewPolyline: EncodedPolyline
)
