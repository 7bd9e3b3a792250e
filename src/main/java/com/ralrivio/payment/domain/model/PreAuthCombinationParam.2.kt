package com.ralrivio.payment.domain.model

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload
import com.ralrivio.ngp.payment_data.use_case.PreAuthBaseAddressParam
import com.ralrivio.ngp.payment_data.use_case.PreAuthBaseCPParam
import com.ralrivio.ngp.payment_data.use_case.PreAuthBaseParam

/**
 * Implements three pre-auth contracts at once, so the same object can go wherever any of them is
 * expected. The override properties must keep those interfaces' types. googlePayToken, aj7daysFlag
 * and isEditAdvanceBooking have defaults, so callers may leave them out.
 */
data class PreAuthCombinationParam(

    val cardRegRef: String?,
    val fareType: String,
    val paymentMode : PaymentMode,
    val tripReason: String?,
    val maskedCardNumber: String?,
    val googlePayToken: String? = null,
    override val refID: String,
    val productId: String?,
    override val insuranceActivated: Boolean,
    override val freeInsurance: Boolean,
    override val userEligibility: Boolean,
    val isBusinessTrip: Boolean,
    val zigBizProfilePayload: ZigBizProfilePayload?,
    override val jobType: String,
    val vehicleTypeId: Int?,
    val preAuthAmount: Double,
    override val pickupAddrRef: String?,
    override val pickupAddrLat: Double?,
    override val pickupAddrLng: Double?,
    override val destAddrRef: String?,
    override val destAddrLat: Double?,
    override val destAddrLng: Double?,
    override val advPickupTime: String?,
    override val additionalFeeIds: String?,
    override val fareAmt: Double?,
    override val promotionCode: String?,
    override val deviceUDID: String,

    // Additional properties
    val aj7daysFlag: Boolean = false,
    val isEditAdvanceBooking: Boolean = false
) : PreAuthBaseParam, PreAuthBaseCPParam, PreAuthBaseAddressParam {
    /**
     * Kept empty so that functions can be declared elsewhere as companion extensions and called on
     * the class name.
     */
    companion object
}
