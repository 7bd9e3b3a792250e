/*
 * Holds a journey name and four address references, with an id that defaults to null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

data class SaveJourneyRequest(
    val id: Int? = null,
    val journeyName: String,
    val pickupAddrRef: String,
    val dropoffAddrRef: String,
    val pickupParentAddrRef: String,
    val dropoffParentAddrRef: String,
)
