/*
 * Turns stored vehicle types into the VehicleTypeAndFare items offered for ride selection. map
 * pairs each type with the fare responses whose vehicleTypeId matches it. mapFaresFromSettings has
 * no fare responses and instead gives each type one metered STD001 fare built from its stored
 * booking fee. Both functions skip the same vehicle ids for each booking mode and keep the order
 * of the input types. Both also mark a fare as selected by comparing it with the caller's current
 * selection.
 */
package com.ralrivio.taxi_data.model.booking

import com.ralrivio.taxi_data.api.response.FareObjectResponse
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity

object VehicleTypeAndFareMapper {

    /**
     * Gives the index at which the flat fare is inserted into vehicle type 0's list. The two
     * old-sorting display types give 1, and any other value gives 2.
     */
    private fun getPositionFromDisplayType(rideSelectionDisPlayType: Int): Int {
        return if (rideSelectionDisPlayType == RideSelectionDisPlayType.OLD_SCREEN_WITH_OLD_SORTING.disPlayType ||
            rideSelectionDisPlayType == RideSelectionDisPlayType.NEW_SCREEN_WITH_OLD_SORTING.disPlayType
        ) {
            1
        } else {
            2
        }
    }

    /**
     * Produces one item for each vehicle type that is not skipped, even when no fare matches it.
     * In that case the item is added with an empty fare list.
     */
    fun map(
        vehicleTypeList: List<VehicleTypeEntity>,
        vehicleFareList: List<FareObjectResponse>,
        selectedProductId: String?,
        selectedVehicleType: Int?,
        isAdvanceBooking: Boolean,
        rideSelectionDisplayType: Int = 0
    ): MutableList<VehicleTypeAndFare> {
        val vehicleTypeAndFareList: MutableList<VehicleTypeAndFare> = arrayListOf()
        // Iterates over a copy of the input list, so the caller's list is only read. For an
        // advance booking, ids 104 and 1 are skipped. For a current booking, ids 104, 35 and 36
        // are skipped.
        vehicleTypeList.toList().forEach { vehicleTypeEntity ->
            // Vehicle type 104 is never listed; others are excluded depending on the booking mode
            if (vehicleTypeEntity.vehicleId == 104 || (if (isAdvanceBooking)
                    listOf(1)
                else listOf(36, 35)).contains(
                    vehicleTypeEntity.vehicleId
                )
            ) {
                return@forEach
            }

            val filteredFareList =
                vehicleFareList.filter { it.vehicleTypeId == vehicleTypeEntity.vehicleId }

            val fareList = ArrayList<Fare>()
            // This booking fee, chosen by booking mode, fills in any missing original lower or
            // upper fare bound for every fare of this type.
            val bookAjayJoint =
                (if (isAdvanceBooking) vehicleTypeEntity.bookFeeAJ else vehicleTypeEntity.bookFeeCJ)
            var isSelected: Boolean

            filteredFareList.forEach { fareObjectResponse ->
                if (!isAdvanceBooking || fareObjectResponse.productId == "STD001") {
                    // A fare is selected only when both its product id and its vehicle type match
                    // the caller's selection. A null selectedVehicleType never selects anything.
                    // For example, selectedProductId STD001 with type 0 marks only STD001 of
                    // vehicle 0.
                    isSelected =
                        fareObjectResponse.productId == selectedProductId && selectedVehicleType != null && fareObjectResponse.vehicleTypeId == selectedVehicleType
                    // If building a Fare throws, only that fare is dropped and the loop continues
                    // with the next one.
                    try {
                        val fareItem = Fare(
                            fareObjectResponse.productId,
                            fareObjectResponse.vehicleTypeId,
                            fareObjectResponse.productDescription,
                            fareObjectResponse.productDisclaimer,
                            fareObjectResponse.originalFareLower ?: bookAjayJoint,
                            fareObjectResponse.originalFareUpper ?: bookAjayJoint,
                            fareObjectResponse.discountedFareLower,
                            fareObjectResponse.discountedFareUpper,
                            fareObjectResponse.new,
                            fareObjectResponse.surge ?: false,
                            fareObjectResponse.surgeIndicator ?: 0,
                            fareObjectResponse.remarks, isSelected,
                            fareObjectResponse.cdgProtectDesc ?: "",
                            fareObjectResponse.childIconEnabled ?: false,
                            fareObjectResponse.informationIconEnabled ?: false
                        )

                        fareList.add(fareItem)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            // For vehicle type 0 on a current booking, the flat fare of type 104 is inserted among its fares
            if (vehicleTypeEntity.vehicleId == 0 && !isAdvanceBooking) {
                // Searches the whole response rather than filteredFareList, because the flat fare
                // belongs to type 104, which never matches type 0. Only the first matching entry
                // is used.
                vehicleFareList.find { it.vehicleTypeId == 104 && it.productId == "FLAT-001" }
                    ?.apply {
                        isSelected =
                            this.productId == selectedProductId && selectedVehicleType != null &&
                                    this.vehicleTypeId == selectedVehicleType
                        try {
                            // For example, with three fares already present and position 1, the
                            // flat fare becomes the second entry. With one fare present and
                            // position 2, it is inserted at index 1, which is the end.
                            val position = getPositionFromDisplayType(rideSelectionDisplayType)
                            val fareItem = Fare(
                                this.productId,
                                this.vehicleTypeId,
                                this.productDescription,
                                this.productDisclaimer,
                                originalFareLower ?: bookAjayJoint,
                                originalFareUpper ?: bookAjayJoint,
                                this.discountedFareLower,
                                this.discountedFareUpper,
                                this.new,
                                this.surge ?: false,
                                this.surgeIndicator ?: 0,
                                this.remarks, isSelected,
                                this.cdgProtectDesc ?: "",
                                this.childIconEnabled ?: false,
                                this.informationIconEnabled ?: false
                            )
                            // When the list has fewer items than the position, the flat fare is
                            // added at the end instead.
                            fareList.add(minOf(position, fareList.size), fareItem)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            }

            // isFromSettings is computed over the whole response, so it has the same value for
            // every item in this call. It is true when no fare has either original bound, and also
            // when the response is empty. A null name becomes an empty string.
            val vehicleTypeAndFare = VehicleTypeAndFare(
                vehicleTypeEntity.name ?: "", vehicleTypeEntity.vehicleId,
                vehicleTypeEntity.imageType, fareList,
                isFromSettings = vehicleFareList.all { it.originalFareLower == null && it.originalFareUpper == null }
            )
            vehicleTypeAndFareList.add(vehicleTypeAndFare)
        }
        return vehicleTypeAndFareList
    }

    /**
     * Used without fare responses. Each remaining vehicle type gets exactly one metered fare whose
     * lower and upper values are both its booking fee for the booking mode.
     */
    fun mapFaresFromSettings(
        vehicleTypeList: List<VehicleTypeEntity>,
        isAdvanceBooking: Boolean,
        selectedVehicleType: Int?
    ): MutableList<VehicleTypeAndFare> {
        val vehicleTypeAndFareList: MutableList<VehicleTypeAndFare> = arrayListOf()
        vehicleTypeList.toList().forEach { vehicleTypeEntity ->
            // Vehicle type 104 is never listed; others are excluded depending on the booking mode
            if (vehicleTypeEntity.vehicleId == 104 || (if (isAdvanceBooking)
                    listOf(1)
                else listOf(36, 35)).contains(
                    vehicleTypeEntity.vehicleId
                )
            ) {
                return@forEach
            }

            val fareList: ArrayList<Fare> = arrayListOf()
            try {
                // Selection here depends only on the vehicle type, because every type has the
                // single product STD001.
                val isSelected = selectedVehicleType != null && vehicleTypeEntity.vehicleId == selectedVehicleType

                fareList.add(
                    Fare(
                        "STD001",
                        vehicleTypeEntity.vehicleId,
                        "Metered Fare",
                        null,
                        if (isAdvanceBooking) vehicleTypeEntity.bookFeeAJ else vehicleTypeEntity.bookFeeCJ,
                        if (isAdvanceBooking) vehicleTypeEntity.bookFeeAJ else vehicleTypeEntity.bookFeeCJ,
                        null,
                        null,
                        false,
                        false,
                        0,
                        "", isSelected,
                        "",
                        false,
                        false
                    )
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
            val vehicleTypeAndFare = VehicleTypeAndFare(
                vehicleTypeEntity.name ?: "", vehicleTypeEntity.vehicleId,
                vehicleTypeEntity.imageType, fareList,
                isFromSettings = true
            )
            vehicleTypeAndFareList.add(vehicleTypeAndFare)
        }
        return vehicleTypeAndFareList
    }
}
