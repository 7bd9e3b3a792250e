/*
 * Maps polyline parameters field by field onto the remote PolyLineRequest that the repository
 * sends.
 */
@file:JvmName("GetPolyLineUseCaseKt")

package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.data_source.remote.request.PolyLineRequest

fun GetPolyLineUseCase.PolyLineParams.toRequest() = PolyLineRequest(
    odrdTripId = odrdTripId,
    origin = origin,
    destination = destination,
    intermediateDestination = intermediateDestination
)
