/*
 * Defines a Parcelable navigation key that carries what an active-booking screen is opened with,
 * bundling a booking reference with an optional booking result, addresses, request payload, fares
 * and vehicle details. Only bookingReferenceId must be given. Every other field falls back to
 * null, except tag, which defaults to a fixed string, and isFromSearching, which defaults to
 * false. The companion offers three factories, each filling a different subset of fields and
 * leaving the rest at their defaults, so the receiving screen must treat any nullable field as
 * possibly absent.
 */
package com.ralrivio.navigation.keys.ngp

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingResult
import com.ralrivio.ngp.car_ride_data.domain.NgpVehicleTypeAndFares
import kotlinx.parcelize.Parcelize

/**
 * Arguments for ActiveBooking screen.
 */
@Parcelize
data class ActiveBookingArgs(
    val tag: String = "ActiveBookingArgs",
    val bookingReferenceId: String,
    val bookingResult: NgpBookingResult? = null,
    val pickup: NgpAddress? = null,
    val firstDestination: NgpAddress? = null,
    val secondDestination: NgpAddress? = null,
    val bookingRequest: NgpBookingPayload? = null,
    val vehicleTypeAndFareList: List<NgpVehicleTypeAndFares>? = null,
    val odrdTripID: String? = null,
    val jobNo: String? = null,
    val deepLinkId: String? = null,
    val vehicleCategory: Int? = null,
    val vehicleModel: String? = null,
    val vehicleCompany: String? = null,
    val vehicleModelDesc: String? = null,
    val isBookingWithoutDestination: Boolean? = null,
    val isFromSearching: Boolean = false,
    val jobType: String? = null,
) : BaseKey() {

    /**
     * Every factory builds the key through the constructor defaults, so any field a factory does
     * not name keeps its default value.
     */
    companion object {
        /**
         * In this full form, bookingResult, bookingRequest and vehicleTypeAndFareList are non-null
         * parameters even though the fields are nullable, so callers using this path always supply
         * them. jobType is not a parameter here, so it always stays null.
         */
        fun create(
            bookingReferenceId: String,
            bookingResult: NgpBookingResult,
            pickup: NgpAddress?,
            firstDestination: NgpAddress?,
            secondDestination: NgpAddress?,
            bookingRequest: NgpBookingPayload,
            vehicleTypeAndFareList: List<NgpVehicleTypeAndFares>,
            odrdTripID: String? = null,
            jobNo: String? = null,
            deepLinkId: String? = null,
            vehicleCategory: Int? = null,
            vehicleModel: String? = null,
            vehicleCompany: String? = null,
            vehicleModelDesc: String? = null,
            isBookingWithoutDestination: Boolean? = null,
            isFromSearching: Boolean = false,
        ) = ActiveBookingArgs(
            bookingReferenceId = bookingReferenceId,
            bookingResult = bookingResult,
            pickup = pickup,
            firstDestination = firstDestination,
            secondDestination = secondDestination,
            bookingRequest = bookingRequest,
            vehicleTypeAndFareList = vehicleTypeAndFareList,
            odrdTripID = odrdTripID,
            jobNo = jobNo,
            deepLinkId = deepLinkId,
            vehicleCategory = vehicleCategory,
            vehicleModel = vehicleModel,
            vehicleCompany = vehicleCompany,
            vehicleModelDesc = vehicleModelDesc,
            isBookingWithoutDestination = isBookingWithoutDestination,
            isFromSearching = isFromSearching,
        )

        /**
         * In this form, the booking result, addresses, request and fares stay null and
         * isFromSearching stays false. It differs from createWithJobType only by also passing
         * isBookingWithoutDestination.
         */
        fun createVehicleOnly(
            bookingReferenceId: String,
            vehicleCategory: Int? = null,
            vehicleModel: String? = null,
            vehicleCompany: String? = null,
            vehicleModelDesc: String? = null,
            isBookingWithoutDestination: Boolean? = null,
            jobType: String? = null,
        ) = ActiveBookingArgs(
            bookingReferenceId = bookingReferenceId,
            vehicleCategory = vehicleCategory,
            vehicleModel = vehicleModel,
            vehicleCompany = vehicleCompany,
            vehicleModelDesc = vehicleModelDesc,
            isBookingWithoutDestination = isBookingWithoutDestination,
            jobType = jobType,
        )

        /**
         * Takes the same fields as createVehicleOnly except isBookingWithoutDestination, which
         * stays null. jobType is the second parameter here, so positional callers must follow this
         * order: createWithJobType(id, type) versus createVehicleOnly(id, category).
         */
        fun createWithJobType(
            bookingReferenceId: String,
            jobType: String? = null,
            vehicleCategory: Int? = null,
            vehicleModel: String? = null,
            vehicleCompany: String? = null,
            vehicleModelDesc: String? = null,
        ) = ActiveBookingArgs(
            bookingReferenceId = bookingReferenceId,
            vehicleCategory = vehicleCategory,
            vehicleModel = vehicleModel,
            vehicleCompany = vehicleCompany,
            vehicleModelDesc = vehicleModelDesc,
            jobType = jobType,
        )

    }
}
