/*
 * Outcome of a vehicle-type lookup: Success carries the type ids, and both variants expose message
 * through the base class.
 */
package com.ralrivio.ngp.car_ride_data.domain

sealed class NgpPossibleVehicleTypeResult(open val message: String) {

    data class Success(val vehicleTypeIds: List<Int>, override val message: String): NgpPossibleVehicleTypeResult(message)
    data class Error(override val message: String): NgpPossibleVehicleTypeResult(message)
}
