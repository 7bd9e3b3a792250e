/*
 * Defines the use case that fetches an encoded route polyline for a trip, together with its
 * parameter type. PolyLineParams decides whether a fetch should happen, and its companion builds
 * optional coordinates from a nullable latitude and longitude pair.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.LatLngData
import com.google.maps.model.EncodedPolyline

interface GetPolyLineUseCase {
    suspend operator fun invoke(param: PolyLineParams): Result<EncodedPolyline?>



    data class PolyLineParams(
        val odrdTripId: String,
        val origin : LatLngData?,
        val destination : LatLngData?,
        val intermediateDestination : LatLngData?
    ) {

        // Needs a non-empty trip id and both endpoints; the intermediate destination may be null.
        fun shouldFetchRoute(): Boolean =
            odrdTripId.isNotNullOrEmpty() && origin != null && destination != null

        companion object {
            /**
             * Returns coordinates only when both halves are non-null. For example, (1.3, 103.8)
             * gives LatLngData(1.3, 103.8), while (1.3, null) gives null.
             */
            fun Pair<Double?, Double?>.toLatLngAddress(): LatLngData? {
                return this.first.let {
                    val lat = it
                    val lng = this.second

                    if (lat != null && lng != null) {
                        return LatLngData(
                            latitude = lat,
                            longitude = lng
                        )
                    }

                    return null
                }
            }
        }
    }
}
