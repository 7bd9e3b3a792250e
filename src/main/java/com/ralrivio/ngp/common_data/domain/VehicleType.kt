/*
 * A vehicle type with booking fees and enable flags for CJ and AJ.
 */
package com.ralrivio.ngp.common_data.domain

data class VehicleType(
    // must
    val id: Int,
    // nullable
    val name: String?,
    val imageType: Int,
    // must
    val bookFeeCJ: String,
    // must
    val bookFeeAJ: String,
    // must
    val cjEnable: Boolean,
    // must
    val ajEnable: Boolean,
)

fun List<VehicleType>.mappingVehicleTypesWithIDs(vehicleTypeIDList: List<Int>): List<VehicleType> {
    /**
     * The result follows the order of the ID list. An ID with no match adds nothing, and a
     * repeated ID repeats its matches.
     */
    return vehicleTypeIDList.flatMap { id ->
        this.filter { it.id == id }
    }
}
