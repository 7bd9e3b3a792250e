/*
 * Declares the contract for changing a booking's payment: a caller fills a Params with app and OS
 * versions, old and new booking references, card details and payment mode, then invokes the use
 * case and gets a Result wrapping BaseSuccess.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess

interface PaymentModificationUseCase {
    suspend operator fun invoke(params: Params): Result<BaseSuccess>

    /**
     * The promo, trip and business-profile fields default to null, so callers pass them only when
     * they apply.
     */
    data class Params(
        val appVer: String,
        val osVer: String,
        val bookingRef: String,
        val newBookingRef: String,
        val cardExpMonth: String,
        val cardExpYear: String,
        val cardRegRef: String,
        val maskedCardNo: String,
        val notificationToken: String,
        val paymentMode: Int,
        val promoCode: String? = null,
        val tripReason: String? = null,
        val tripDesc: String? = null,
        val tripCode: String? = null,
        val businessProfileSource: String? = null,
        val businessProfileUserId: String? = null,
        val businessProfileCompanyId: String? = null,
        val businessProfileGroupId: String? = null,
    )
}
