/*
 * Contract for saving a journey, described by a display name and pickup and dropoff address
 * references, that returns a SaveJourneyResult.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

interface SaveJourneyUseCase {
    data class Param(
        val id: Int?,
        val dispName: String,
        val pickupAddrRef: String,
        val dropoffAddrRef: String,
        val pickupParentAddrRef: String,
        val dropoffParentAddrRef: String,
    )

    suspend operator fun invoke(param: Param): SaveJourneyResult
}
