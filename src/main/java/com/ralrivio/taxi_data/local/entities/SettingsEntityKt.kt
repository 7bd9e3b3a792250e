/*
 * Extension helpers for rating-category selection and for picking vehicle types by ID.
 */
@file:JvmName("SettingsEntityKt")

package com.ralrivio.taxi_data.local.entities

internal fun RatingCategoriesEntiry.select() = copy(selectedRating = true)

internal fun RatingCategoriesEntiry.unselect() = copy(selectedRating = false)

/**
 * Result follows the order of vehicleTypeIDList; an ID matching several entries adds all of them,
 * a repeated ID repeats its entries, and an unknown ID adds nothing.
 */
fun List<VehicleTypeEntity>.mappingVehicleTypeID(vehicleTypeIDList : List<Int>) : List<VehicleTypeEntity> {
    val output = mutableListOf<VehicleTypeEntity>()
    vehicleTypeIDList.forEach {
        output.addAll(this.filter { item ->
            it == item.vehicleId
        })
    }
    return output
}
