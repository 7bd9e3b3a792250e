/*
 * Holds the routes list of a directions JSON reply, defaulting to null.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json

data class CN3PlusDirectionsResponse(
        /**
         * Array of route object.
         */
        @field:Json("routes")
        val routes: List<CN3PlusDirectionsRoute>? = null
)
