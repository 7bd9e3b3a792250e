/*
 * Holds a vehicle's name, number and description, all required strings.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class VehicleInfoEntity(
    val name: String,
    val number: String,
    val description: String
)
