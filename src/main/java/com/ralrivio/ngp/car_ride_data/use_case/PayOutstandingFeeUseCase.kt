/*
 * Contract for paying outstanding fees, returning an OutstandingFeePayment through the core Result
 * type.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePayment

interface PayOutstandingFeeUseCase {
    suspend operator fun invoke(params: PayOutstandingFeeUseCase.Params = PayOutstandingFeeUseCase.Params()): Result<OutstandingFeePayment>

    /**
     * Every field has a default (amount 0.0, paymentMode 0, empty strings and an empty list), so
     * invoke() can be called with no arguments.
     */
    data class Params(
        val amount: Double = 0.0,
        val paymentMode: Int = 0,
        val cardRegRef: String = "",
        val bookingRef: String = "",
        val outstandingFees: List<OutstandingFeeItem> = arrayListOf()
    )
}
