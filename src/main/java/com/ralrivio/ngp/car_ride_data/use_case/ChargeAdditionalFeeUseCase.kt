/*
 * Declares the contract for charging an extra fee on a booking, returning a Result that wraps a
 * ChargeAdditionalFeeResult.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.ChargeAdditionalFeeResult

/**
 * Use case for charging an additional fee on a booking.
 */
interface ChargeAdditionalFeeUseCase {
    /**
     * Only transactionRefId, bookingRefId, amount and paymentMode are required; the three
     * payment-detail strings default to null.
     */
    data class Params(
        val transactionRefId: String,
        val bookingRefId: String,
        val amount: Double,
        val paymentMode: PaymentMode,
        val cardRegRef: String? = null,
        val googleToken: String? = null,
        val netsData: String? = null,
    )

    suspend operator fun invoke(params: Params): Result<ChargeAdditionalFeeResult>
}
