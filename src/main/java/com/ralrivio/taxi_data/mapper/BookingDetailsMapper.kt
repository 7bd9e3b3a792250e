/*
 * Builds BookingDetailsEntity records from two response shapes: one booking's details, and the
 * entries of an active bookings list. The two map overloads copy the same fields and differ in
 * only three. The details form sets replacementRefId to null, and the active form sets fareLower
 * and comfortProtectDesc to null. The three list functions walk response.list in order and pass
 * each kept entry to map. They keep every entry, only immediate and street-hail jobs, or only
 * advance jobs.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.api.response.ActiveBookingResponse
import com.ralrivio.taxi_data.api.response.BookingDetailsResponse
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity

object BookingDetailsMapper {
    /**
     * Maps one booking's details. replacementRefId is set to null here rather than read from the
     * response, so entities built this way never carry a replacement reference.
     */
    fun map(response: BookingDetailsResponse): BookingDetailsEntity {
        with(response) {
            // vipFlag is stored as isVip and cdgProtectDesc as comfortProtectDesc; every other
            // field keeps its name.
            return BookingDetailsEntity(
                referenceId = referenceId,
                replacementRefId = null,
                status = status,
                jobType = jobType,
                pickupReferenceId = pickupReferenceId,
                pickupLat = pickupLat,
                pickupLong = pickupLong,
                pickupAddress = pickupAddress,
                pickupPoint = pickupPoint,
                destinationReferenceId = destinationReferenceId,
                destinationLat = destinationLat,
                destinationLong = destinationLong,
                destinationAddress = destinationAddress,
                intermediateReferenceId = intermediateReferenceId,
                intermediateLat = intermediateLat,
                intermediateLong = intermediateLong,
                intermediateAddress = intermediateAddress,
                advancePickupTime = advancePickupTime,
                vehicleTypeId = vehicleTypeId,
                vehicleModel = vehicleModel,
                vehicleModelDescription = vehicleModelDescription,
                driverNote = driverNote,
                fareLower = fareLower,
                fareUpper = fareUpper,
                promoCode = promoCode,
                promoDescription = promoDescription,
                promoAmount = promoAmount,
                cabRewardsAmount = cabRewardsAmount,
                totalFare = totalFare,
                tripCode = tripCode,
                tripReason = tripReason,
                tripDesc = tripDesc,
                productId = productId,
                productDescription = productDescription,
                paymentMode = paymentMode,
                cardNumber = cardNumber,
                cardRegRef = cardRegRef,
                trackingUrl = trackingUrl,
                vehicleCompany = vehicleCompany,
                vehicleNumber = vehicleNumber,
                driverName = driverName,
                driverMobile = driverMobile,
                confirmationDateTime = confirmationDateTime,
                etaRange = etaRange,
                isVip = vipFlag,
                bookingDateTime = bookingDateTime,
                vehicleCategory = vehicleCategory,
                vehicleColour = vehicleColour,
                comfortProtectDesc = cdgProtectDesc,
                odrdTripId = odrdTripId
            )
        }
    }

    /**
     * Maps one entry of the active bookings list. Here replacementRefId is taken from the
     * response, while fareLower and comfortProtectDesc are always null. Code that reads those two
     * fields must therefore cope with null for bookings mapped by this overload.
     */
    fun map(response: ActiveBookingResponse): BookingDetailsEntity {
        with(response) {
            return BookingDetailsEntity(
                referenceId = referenceId,
                replacementRefId = replacementRefId,
                status = status,
                jobType = jobType,
                pickupReferenceId = pickupReferenceId,
                pickupLat = pickupLat,
                pickupLong = pickupLong,
                pickupAddress = pickupAddress,
                pickupPoint = pickupPoint,
                destinationReferenceId = destinationReferenceId,
                destinationLat = destinationLat,
                destinationLong = destinationLong,
                destinationAddress = destinationAddress,
                intermediateReferenceId = intermediateReferenceId,
                intermediateLat = intermediateLat,
                intermediateLong = intermediateLong,
                intermediateAddress = intermediateAddress,
                advancePickupTime = advancePickupTime,
                vehicleTypeId = vehicleTypeId,
                vehicleModel = vehicleModel,
                vehicleModelDescription = vehicleModelDescription,
                driverNote = driverNote,
                fareLower = null,
                fareUpper = fareUpper,
                promoCode = promoCode,
                promoDescription = promoDescription,
                promoAmount = promoAmount,
                cabRewardsAmount = cabRewardsAmount,
                totalFare = totalFare,
                tripCode = tripCode,
                tripReason = tripReason,
                tripDesc = tripDesc,
                productId = productId,
                productDescription = productDescription,
                paymentMode = paymentMode,
                cardNumber = cardNumber,
                cardRegRef = cardRegRef,
                trackingUrl = trackingUrl,
                vehicleCompany = vehicleCompany,
                vehicleNumber = vehicleNumber,
                driverName = driverName,
                driverMobile = driverMobile,
                confirmationDateTime = confirmationDateTime,
                etaRange = etaRange,
                isVip = vipFlag,
                bookingDateTime = bookingDateTime,
                vehicleCategory = vehicleCategory,
                vehicleColour = vehicleColour,
                comfortProtectDesc = null,
                odrdTripId = odrdTripId
            )
        }
    }

    /**
     * Keeps every entry in the list's order, whatever its jobType. An empty list gives an empty
     * result.
     */
    fun mapList(response: ActiveBookingListResponse): List<BookingDetailsEntity> {
        val currentBookings = mutableListOf<BookingDetailsEntity>()
        response.list.forEach { currentBookings.add(BookingDetailsMapper.map(it)) }

        return currentBookings
    }

    fun mapCurrentAndStreetHailJobs(response: ActiveBookingListResponse): List<BookingDetailsEntity> {
        val currentBookings = mutableListOf<BookingDetailsEntity>()
        response.list.forEach {
            // jobType must match exactly, case included. For entries of type IMMEDIATE, STREET and
            // ADVANCE, this keeps two and mapAdvanceJobs keeps one. An entry with any other or
            // null type appears in neither, only in mapList.
            if (it.jobType == "IMMEDIATE" || it.jobType == "STREET") {
                currentBookings.add(BookingDetailsMapper.map(it))
            }
        }

        return currentBookings
    }

    fun mapAdvanceJobs(response: ActiveBookingListResponse): List<BookingDetailsEntity> {
        val currentBookings = mutableListOf<BookingDetailsEntity>()
        response.list.forEach {
            // Only exact "ADVANCE" entries are kept. Together with the filter above, this splits
            // the list fully only when every jobType is one of the three known values.
            if (it.jobType == "ADVANCE") {
                currentBookings.add(BookingDetailsMapper.map(it))
            }
        }

        return currentBookings
    }
}
