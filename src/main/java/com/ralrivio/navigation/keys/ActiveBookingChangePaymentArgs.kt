/*
 * Builds the parcelable arguments used to change the payment method of a booking that is already
 * active, filling them from an NgpBookingDetail. Callers use the two companion factories, which
 * both pass through the private buildFromBooking mapper. The advance factory then overrides a few
 * fields through copy. The trip, vehicle and flag fields are declared var, so a holder can change
 * them after construction without making a new instance.
 */
package com.ralrivio.navigation.keys

import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.base.FareTypeMapper
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.util.or
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.getTotalFareForPreAuth
import com.ralrivio.ngp.car_ride_data.domain.getVehicleCategory
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlinx.parcelize.Parcelize

/**
 * Args for changing the payment method of an active booking.
 * fareType is the old fare type code, "M" when the booking has none.
 */
@Parcelize
data class ActiveBookingChangePaymentArgs(
    val refId: String,
    val vehicleNumber: String,
    val bookingType: String,
    val paymentMode: PaymentMode,
    val cardNumber: String,
    val cardRegRef: String,
    val fareAmt: String,
    val jobType: String,
    val fareType: String,
    val editPaymentType: EditPaymentType = EditPaymentType.EDIT_CURRENT_BOOKING_TYPE,
    val productId: String? = null,
    val promoCode: NgpPromoCode? = null,
    val productDesc: String = "",
    val pickUpAddrRef: String? = null,
    val intermediateAddrRef: String? = null,
    val destAddrRef: String? = null,
    var tripType: String? = null,
    var tripCode: String? = null,
    var tripReason: String? = null,
    var tripDesc: String? = null,
    var isBookingWithoutDestination: Boolean = false,
    var odrdTripId: String? = null,
    var vehicleCategory: Int? = null,
    var vehicleModel: String? = null,
    var vehicleCompany: String? = null,
    var shouldHideRideProfile: Boolean = false,
    var shouldUsePaymentModificationFlow: Boolean = false,
    val advPickupTime: String? = null,
    private val tag: String = "ActiveBookingChangePaymentArgs",
) : BaseKey() {

    /**
     * Joins the four trip fields in a fixed order with three literal pipes, so each field keeps
     * its position even when some are blank. For example, Business, C1, Visit and Lunch give
     * "Business|C1|Visit|Lunch".
     */
    fun summarizeTrip(): String {
        return "${tripType.orEmpty()}|${tripCode.orEmpty()}|${tripReason.orEmpty()}|${tripDesc.orEmpty()}"
    }

    /**
     * Holds the factories that turn a booking detail into these args.
     */
    companion object {

        /**
         * The jobType parameter is the caller's label ("ADVANCE" or "IMMEDIATE"). bookingType is
         * copied separately from the booking's own jobType, so the two fields can differ. Only the
         * last four digits of the masked card are kept. editPaymentType and both flags are given
         * fixed values here, so a factory that wants different values must override them
         * afterwards.
         */
        private fun buildFromBooking(bookingDetails: NgpBookingDetail, refId: String, jobType: String): ActiveBookingChangePaymentArgs {
            // promoAmt is turned into a string only when present, so a missing amount reaches
            // createPromo as null rather than as the text "null".
            return ActiveBookingChangePaymentArgs(
                refId = refId,
                vehicleNumber = bookingDetails.vehNo.orEmpty(),
                bookingType = bookingDetails.jobType.orEmpty(),
                paymentMode = bookingDetails.paymentMode,
                cardNumber = bookingDetails.maskedCardNo?.lastFour().orEmpty(),
                cardRegRef = bookingDetails.cardRegRef.orEmpty(),
                fareAmt = bookingDetails.getTotalFareForPreAuth(),
                jobType = jobType,
                fareType = bookingDetails.fareType?.let { with(FareTypeMapper) { it.toOldFareType() } }.or("M"),
                editPaymentType = EditPaymentType.EDIT_CURRENT_BOOKING_TYPE,
                productId = bookingDetails.pdtId,
                promoCode = NgpPromoCode.createPromo(
                    bookingDetails.promoCode,
                    bookingDetails.pdtDesc,
                    bookingDetails.promoAmt?.toString(),
                ),
                productDesc = bookingDetails.pdtDesc.orEmpty(),
                pickUpAddrRef = bookingDetails.pickupAddrRef,
                intermediateAddrRef = bookingDetails.intermediateAddrRef,
                destAddrRef = bookingDetails.destAddrRef,
                // A booking with a trip reason counts as a business trip
                tripType = if (bookingDetails.tripReason.isNullOrEmpty()) "Personal" else "Business",
                tripCode = bookingDetails.tripCode,
                tripReason = bookingDetails.tripReason,
                tripDesc = bookingDetails.tripDesc,
                isBookingWithoutDestination = bookingDetails.isSkipDropOff,
                odrdTripId = bookingDetails.odrdTripId,
                vehicleCategory = bookingDetails.getVehicleCategory(),
                vehicleModel = bookingDetails.vehModel,
                vehicleCompany = bookingDetails.vehCompany,
                shouldHideRideProfile = false,
                shouldUsePaymentModificationFlow = false,
                advPickupTime = bookingDetails.advPickupTime
            )
        }

        /**
         * Starts from the common mapping and then uses copy to switch to the advance edit type and
         * enable the payment modification flow. shouldHideRideProfile is set to false again, which
         * matches the mapped default.
         */
        fun createAdvanceBooking(bookingDetails: NgpBookingDetail, refId: String): ActiveBookingChangePaymentArgs {
            return buildFromBooking(bookingDetails, refId, "ADVANCE").copy(
                editPaymentType = EditPaymentType.EDIT_ADVANCE_BOOKING_TYPE,
                shouldHideRideProfile = false,
                shouldUsePaymentModificationFlow = true,
            )
        }

        /**
         * Keeps every default from buildFromBooking, including the current-booking edit type and
         * both flags set to false.
         */
        fun createImmediateBooking(bookingDetails: NgpBookingDetail, refId: String): ActiveBookingChangePaymentArgs {
            return buildFromBooking(bookingDetails, refId, "IMMEDIATE")
        }
    }
}
