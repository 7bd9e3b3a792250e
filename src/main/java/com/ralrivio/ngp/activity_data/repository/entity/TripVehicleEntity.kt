/*
 * Describes a trip vehicle by class, type and passenger and luggage capacities.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class TripVehicleEntity(
    val vehicleClass: String = "",
    val vehicleType: String = "",
    val passengerCapacity: Int = 0,
    val luggageCapacity: Int = 0
) {
    /**
     * Joins class and type with one space, so "Business" and "Sedan" give "Business Sedan".
     */
    fun getDisplayName(): String = "$vehicleClass $vehicleType"
}
