/*
 * Declares the contract for creating a ride booking: a caller fills one Params value and awaits
 * the suspending invoke, which returns a Result wrapping BaseSuccess.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload
import com.ralrivio.ngp.core_util.domain.BaseSuccess

interface NgpCreateBookingUseCase {
    /**
     * Because invoke is an operator, callers can write useCase(params), and because it is suspend,
     * it must be called from a coroutine.
     */
    suspend operator fun invoke(params: Params): Result<BaseSuccess>

    /**
     * Thirteen fields have no default and must be given on every construction: fareCalcTime,
     * jobType, paymentMode, pdtId, the four pickup fields, repeating, vehTypeId, zigbizVersion,
     * preauthAmt and aj7daysFlag. Every other field defaults to null, so a booking can omit the
     * destination and intermediate stop, but never the pickup.
     */
    data class Params(
        val mobileNumber: String? = null,
        val advPickUpTime: String? = null,
        val cardExpMonth: String? = null,
        val cardExpYear: String? = null,
        val cardRegRef: String? = null,
        val destAddrLat: Double? = null,
        val destAddrLng: Double? = null,
        val destAddrRef: String? = null,
        val destAddrStr: String? = null,
        val driverNote: String? = null,
        val fareCalcTime: String,
        val fareId: String? = null,
        val freeInsurance: Boolean? = null,
        val insuranceActivated: Boolean? = null,
        val intermediateAddressLat: Double? = null,
        val intermediateAddressLng: Double? = null,
        val intermediateAddressRef: String? = null,
        val intermediateAddressStr: String? = null,
        val jobType: String,
        val maskedCardNo: String? = null,
        val notificationToken: String? = null,
        val odrdTripId: String? = null,
        val paymentMode: PaymentMode,
        val pdtId: String,
        val pickupAddrLat: Double,
        val pickupAddrLng: Double,
        val pickupAddrRef: String,
        val pickupAddrStr: String,
        val promoCode: String? = null,
        val refId: String? = null,
        val repeating: Boolean,
        val tripCode: String? = null,
        val tripDesc: String? = null,
        val tripReason: String? = null,
        val tripTag: String? = null,
        val userEligibility: Boolean? = null,
        val vehTypeId: Int,
        val zigBizProfile: ZigBizProfilePayload? = null,
        val zigbizVersion: String,
        val feeIds: List<String>? = null,
        val bookingAttributes: Map<String, Boolean>? = null,
        val preauthAmt: Double,
        val aj7daysFlag: Boolean,
    )
}
