/*
 * Links a shuttle id to its required, non-null vehicle details.
 */
package com.ralrivio.ngp.activity_data.repository.entity

data class ShuttleEntity(
    val shuttleId: String,
    val vehicle: VehicleInfoEntity
)
