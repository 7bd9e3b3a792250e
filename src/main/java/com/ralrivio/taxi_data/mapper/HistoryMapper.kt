/*
 * Turns a past-bookings history response into HistoryEntity rows, one per booking summary, keeping
 * the server's order. Only a response whose responseCode is 0 yields rows; any other code gives an
 * empty list.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.HistoryListResponse
import com.ralrivio.taxi_data.local.entities.DateTypeConverters
import com.ralrivio.taxi_data.local.entities.HistoryEntity

object HistoryMapper {
    /**
     * Driver and vehicle text fields fall back to empty strings when null, while location, rating
     * and fare fields pass through as received; the date goes through
     * DateTypeConverters.toOffsetDateTime.
     */
    fun mapForPast(response: HistoryListResponse): List<HistoryEntity> {
        val list: MutableList<HistoryEntity> = mutableListOf()
        if (response.responseCode == 0) {
            response.bookingSummary.forEach {
                // Every entity built here carries historyType 1, whatever the booking's status.
                val entity = HistoryEntity(
                    referenceId = it.referenceId,
                    status = it.status,
                    date = DateTypeConverters.toOffsetDateTime(it.date),
                    driverName = it.driverName.orEmpty(),
                    driverMobile = it.driverMobile.orEmpty(),
                    vehicleCompany = it.vehicleCompany.orEmpty(),
                    vehicleNumber = it.vehicleNumber.orEmpty(),
                    vehicleModel = it.vehicleModel.orEmpty(),
                    vehicleModelDescription = it.vehicleModelDescription.orEmpty(),
                    pickupAddrRef = it.pickupAddrRef,
                    pickupLat = it.pickupLat,
                    pickupLong = it.pickupLong,
                    pickupAddress = it.pickupAddress,
                    pickupPoint = it.pickupPoint,
                    destinationReferenceId = it.destinationReferenceId,
                    destinationLat = it.destinationLat,
                    destinationLong = it.destinationLong,
                    destinationAddress = it.destinationAddress,
                    intermediateReferenceId = it.intermediateReferenceId,
                    intermediateLat = it.intermediateLat,
                    intermediateLong = it.intermediateLong,
                    intermediateAddress = it.intermediateAddress,
                    hasRated = it.hasRated,
                    fare = it.fare,
                    historyType = 1,
                )
                list.add(entity)
            }
        }
        // Returns a fresh list; with code 0 and an empty bookingSummary it is empty as well, the
        // same as on a failed code.
        return list
    }
}
