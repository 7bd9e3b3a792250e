/*
 * Declares the contract for requesting a booking fare. A caller fills Params with the trip's
 * pickup, an optional destination and intermediate stop, the vehicle type ids, and the payment and
 * insurance choices. The call returns a Result that wraps an NgpBookingFare.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload

interface NgpGetBookingFareUseCase {
    /**
     * Every nullable field defaults to null, so a caller must supply only the job type, pickup
     * time, pickup ref and coordinates, vehicle type ids, payment mode and free insurance flag.
     */
    class Params(
        val jobType: String,
        val advPickupTime: String,
        val pickupAddrRef: String,
        val pickupAddrLat: Double,
        val pickupAddrLng: Double,
        val destAddrRef: String? = null,
        val destAddrLat: Double? = null,
        val destAddrLng: Double? = null,
        val vehTypeIDs: List<Int>,
        val promoCode: String? = null,
        val intermediateAddrRef: String? = null,
        val intermediateAddrLat: Double? = null,
        val intermediateAddrLng: Double? = null,
        val paymentMode: PaymentMode,
        val freeInsurance: Boolean,
        val userEligibility: Boolean? = null,
        val insuranceActivated: Boolean? = null,
        val deepLinkId: String? = null,
        val maskedCardNo: String? = null,
        val fareVersion: Int? = null,
        val zigBizProfile: ZigBizProfilePayload? = null
    )

    /**
     * Because invoke is an operator, callers run the use case like a function; it suspends, so it
     * must be called from a coroutine.
     */
    suspend operator fun invoke(params: Params): Result<NgpBookingFare>
}
