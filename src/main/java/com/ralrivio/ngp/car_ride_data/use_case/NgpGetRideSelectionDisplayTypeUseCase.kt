/*
 * Declares the contract for reading an integer ride-selection display type.
 */
package com.ralrivio.ngp.car_ride_data.use_case

interface NgpGetRideSelectionDisplayTypeUseCase {

    fun getRideSelectionDisplayType(): Int
}
