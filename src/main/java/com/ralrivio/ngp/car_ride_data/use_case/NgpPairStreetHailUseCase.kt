/*
 * Declares the contract for pairing a street-hail booking: callers build a Params value, usually
 * through the companion factory, then invoke the use case and receive a Result wrapping an
 * ApiGenericResult with no payload. Params holds vehicle, booking, card, passenger location,
 * payment, promo, trip-reason and business-profile data, mostly nullable or defaulting to empty
 * strings. Two derived properties work on the trip fields: one checks that reason and description
 * are filled, the other joins four trip fields into one pipe-separated string.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload
import com.ralrivio.ngp.core_network.domain.ApiGenericResult

interface NgpPairStreetHailUseCase {
    /**
     * As an operator, invoke lets callers run the use case with function-call syntax on the
     * instance.
     */
    suspend operator fun invoke(params: Params): Result<ApiGenericResult<Unit>>

    /**
     * isPairStreetHail has no default, so direct construction must choose it; the factory below
     * always sets it to true.
     */
    data class Params(
        val vehNo: String = "",
        val bookingRef: String = "",
        val notificationToken: String = "",
        val cardExpMonth: String? = null,
        val cardExpYear: String? = null,
        val cardRegRef: String? = null,
        val maskedCardNo: String? = null,
        val cardType: String? = null,
        val paxName: String? = null,
        val paxLat: Double? = null,
        val paxLng: Double? = null,
        val paymentMode: PaymentMode = PaymentMode.defaultMode,
        val promoCode: String? = null,
        val tripType: String? = null,
        val tripCode: String? = null,
        val tripDesc: String? = null,
        val tripReason: String? = null,
        val zigBizProfilePayload: ZigBizProfilePayload? = null,
        val isPairStreetHail: Boolean,
    ) {
        companion object {
            /**
             * Keeps the Params defaults but requires notificationToken and fixes isPairStreetHail
             * to true; cardType is not a parameter here, so it stays null.
             */
            fun createParamsForPairStreetHailBooking(
                notificationToken: String,
                bookingRef: String = "",
                paymentMode: PaymentMode = PaymentMode.defaultMode,
                vehNo: String = "",
                cardExpMonth: String? = null,
                cardExpYear: String? = null,
                cardRegRef: String? = null,
                maskedCardNo: String? = null,
                paxName: String? = null,
                paxLat: Double? = null,
                paxLng: Double? = null,
                promoCode:String? = null,

                tripType: String? = null,
                tripCode: String? = null,
                tripDesc: String? = null,
                tripReason: String? = null,
                zigBizProfilePayload: ZigBizProfilePayload? = null,
            ): Params = Params(
                vehNo = vehNo,
                bookingRef = bookingRef,
                notificationToken = notificationToken,
                cardExpMonth = cardExpMonth,
                cardExpYear = cardExpYear,
                cardRegRef = cardRegRef,
                maskedCardNo = maskedCardNo,
                paxName = paxName,
                paxLat = paxLat,
                paxLng = paxLng,
                paymentMode = paymentMode,
                promoCode = promoCode,

                tripType = tripType,
                tripCode = tripCode,
                tripDesc = tripDesc,
                tripReason = tripReason,
                isPairStreetHail = true,
                // zigBizProfile
                zigBizProfilePayload = zigBizProfilePayload
            )
        }
        // Reason and description are trimmed before the isNotNullOrEmpty check, and both must
        // pass; tripType and tripCode play no part.
        val hasFilledTripReasons: Boolean
            get() = tripReason?.trim().isNotNullOrEmpty() && tripDesc?.trim().isNotNullOrEmpty()

        /**
         * tripType|tripCode|tripReason|tripDesc
         */
        val tripTypeString: String
            get() = "${tripType.orEmpty()}|${tripCode.orEmpty()}|${tripReason.orEmpty()}|${tripDesc.orEmpty()}"
    }
}
