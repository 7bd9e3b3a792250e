/*
 * Converts a scheduled-booking list response into ScheduledBookingEntity rows, one per list item,
 * in the order received. Only responseCode 0 produces rows; any other code returns an empty list.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.ScheduledBookingListResponse
import com.ralrivio.taxi_data.local.entities.ScheduledBookingEntity

object ScheduledBookingMapper {

    /**
     * Fields are copied with no null fallbacks or date conversion: date is passed as received, and
     * pickupLong and destinationLong are stored under pickupLng and destinationLng.
     */
    fun map(response: ScheduledBookingListResponse): List<ScheduledBookingEntity> {
        if (response.responseCode == 0) {
            val list = mutableListOf<ScheduledBookingEntity>()
            response.list.forEach {
                val entity = ScheduledBookingEntity(
                    referenceId = it.referenceId,
                    status = it.status,
                    date = it.date,
                    driverName = it.driverName,
                    driverMobile = it.driverMobile,
                    vehicleCompany = it.vehicleCompany,
                    vehicleNumber = it.vehicleNumber,
                    vehicleModel = it.vehicleModel,
                    vehicleModelDescription = it.vehicleModelDescription,
                    pickupReferenceId = it.pickupReferenceId,
                    pickupLat = it.pickupLat,
                    pickupLng = it.pickupLong,
                    pickupAddress = it.pickupAddress,
                    pickupPoint = it.pickupPoint,
                    destinationReferenceId = it.destinationReferenceId,
                    destinationLat = it.destinationLat,
                    destinationLng = it.destinationLong,
                    destinationAddress = it.destinationAddress,
                )
                list.add(entity)
            }
            return list
        }
        // Reached for every non-zero responseCode, so a failed call and an empty schedule look the
        // same to callers.
        return emptyList()
    }
}
