/*
 * Turns FareStructure lists into ride-selection models and manages which fare is marked selected.
 * toNgpVehicleTypeAndFares walks sections, then groups, then items, and pairs each item with its
 * VehicleType to build NgpFares through toFare, which reads the price text from that vehicle type.
 * map re-applies a selection to an already built list, and toSettingVehicleSection regroups a
 * built list under its sections by section code. The object holds no state, so calls need no
 * particular order.
 */
package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.NgpRideSelectionDisPlayType
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.common_data.domain.FareItem
import com.ralrivio.ngp.common_data.domain.FareStructure
import com.ralrivio.ngp.common_data.domain.VehicleType
import timber.log.Timber

object NgpVehicleTypeAndFaresMapper {

    /**
     * Yields 1 for NEW_SCREEN_WITH_OLD_SORTING and 2 for every other display type value.
     */
    private fun getPositionFromDisplayType(displayType: Int) =
        if (displayType == NgpRideSelectionDisPlayType.NEW_SCREEN_WITH_OLD_SORTING.disPlayType) 1 else 2

    private fun FareItem.toFare(
        isAdvanceBooking: Boolean,
        vehicleType: VehicleType
    ): NgpFares {
        // The price text comes from the vehicle type, not the fare item: bookFeeAJ for advance
        // bookings and bookFeeCJ for current ones.
        val fareFromSettings =
            if (isAdvanceBooking) vehicleType.bookFeeAJ else vehicleType.bookFeeCJ

        // Advance bookings carry a single price; current bookings carry a "lower-higher" range
        val oriFareUpper =
            if (isAdvanceBooking) fareFromSettings.parsePriceFromPriceString() else fareFromSettings.parseHigherPriceFromPriceString()
        // For a current booking, "$10 - $15" gives lower 10.0 and upper 15.0; text that fails to
        // parse leaves that bound null instead of throwing.
        val oriFareLower =
            if (isAdvanceBooking) fareFromSettings.parsePriceFromPriceString() else fareFromSettings.parseLowerPriceFromPriceString()

        Timber.tag("fareMapper").d("fareFromSettings : $fareFromSettings")
        Timber.tag("fareMapper").d("isAdvanceBooking : $isAdvanceBooking")
        Timber.tag("fareMapper").d("oriFareUpper : $oriFareUpper")
        Timber.tag("fareMapper").d("oriFareLower : $oriFareLower")

        return NgpFares(
            id = id,
            vehTypeId = vehTypeId,
            pdtId = pdtId,
            pdtDesc = description,
            null,
            oriFareLower,
            oriFareUpper,
            null,
            null,
            null,
            remarks = remarks,
            false,
            showRemarks = showRemarks,
            null,
            false,
            false,
            null,
            vehicleTags = vehicleTags,
            featureIcon = featureIcon,
            seater = seater,
            fareType = fareType,
            tagImageUrl = tagImageUrl,
            fallbackId = fallbackId,
            showFasterLabel = showFasterLabel
        )
    }

    /**
     * Recomputes selected on every fare, so any earlier selection is cleared; a fare is selected
     * only when its product id, vehicle type id and item id all equal the given values.
     */
    fun map(
        vehicleTypeAndFares: List<VehicleTypeAndFares>,
        selectedProductId: String?,
        selectedVehicleType: Int?,
        selectedFareItemId: String?
    ): List<VehicleTypeAndFares> {
        val transform = vehicleTypeAndFares.map {
            it.copy(fareList = it.fareList.map { fare ->
                fare.copy(selected = fare.pdtId == selectedProductId && fare.vehTypeId == selectedVehicleType && fare.id == selectedFareItemId)
            })
        }

        return transform
    }

    fun List<FareStructure>.toNgpVehicleTypeAndFares(
        isAdvanceBooking: Boolean,
        vehicleTypeList: List<VehicleType>,
        selectedVehicleType: Int,
        selectedFareItemId: String,
    ): List<VehicleTypeAndFares> {
        val result = mutableListOf<VehicleTypeAndFares>()
        // Output keeps input order: sections as given, then each section's groups in order, each
        // group becoming one entry tagged with its section's code and name.
        forEach { fareStructure ->
            val vehicleTypeAndFaresBySection = mutableListOf<VehicleTypeAndFares>()
            fareStructure.groups.forEach { fareGroup ->
                val fareItems = mutableListOf<NgpFares>()
                fareGroup.items.forEach { faresItem ->
                    val vehicleType = vehicleTypeList.find { vehicleType ->
                        vehicleType.id == faresItem.vehTypeId
                    }
                    // Items whose vehTypeId matches no VehicleType are dropped; selection here
                    // compares vehicle type and item id only, not product id as map does.
                    val oriFare = vehicleType?.let {
                        faresItem.toFare(isAdvanceBooking = isAdvanceBooking, vehicleType = it)
                    }?.copy(
                        selected = selectedVehicleType == faresItem.vehTypeId && selectedFareItemId == faresItem.id
                    )

                    oriFare?.let {
                        fareItems.add(oriFare)
                    }
                }
                // Groups with no surviving items are left out; vehicleId is taken from the group's
                // first listed item even when that item was dropped.
                if (fareItems.isNotEmpty()) {
                    vehicleTypeAndFaresBySection.add(
                        VehicleTypeAndFares(
                            vehicleName = fareGroup.groupName.orEmpty(),
                            groupInfo = fareGroup.groupInfo,
                            vehicleId = fareGroup.items.firstOrNull()?.vehTypeId ?: 0,
                            groupIcon = fareGroup.groupIcon.orEmpty(),
                            fareList = fareItems,
                            true,
                            sectionCode = fareStructure.sectionCode,
                            sectionName = fareStructure.sectionName
                        )
                    )
                }
            }
            result.addAll(vehicleTypeAndFaresBySection)
        }

        return result
    }

    fun List<FareStructure>?.toSettingVehicleSection(
        vehicleTypeAndFares: List<VehicleTypeAndFares>,
    ): List<VehicleSection> {
        // A null receiver yields an empty list; entries whose sectionCode matches no section are
        // omitted, and sections sharing a code each get the same entries.
        val vehicleSections = this.orEmpty().map {
            VehicleSection(
                sectionCode = it.sectionCode,
                sectionName = it.sectionName,
                sectionInfo = it.sectionInfo,
                isFilterable = it.isFilterable,
                vehicleList = vehicleTypeAndFares.filter { latestUpdateBill ->
                    latestUpdateBill.sectionCode == it.sectionCode
                },
                null
            )
        }

        return vehicleSections
    }
}
