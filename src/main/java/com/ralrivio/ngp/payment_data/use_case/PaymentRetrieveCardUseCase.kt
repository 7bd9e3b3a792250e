/*
 * Contract for retrieving an NgpPaymentCabchargeCardDomain by cardRegRef. The existingCardRegRef
 * is optional and stays null when the caller leaves it out.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.NgpPaymentCabchargeCardDomain

interface PaymentRetrieveCardUseCase {
    class Params(
        val cardRegRef: String,
        val existingCardRegRef: String? = null,
    )

    suspend fun invoke(params: Params): Result<NgpPaymentCabchargeCardDomain>
}
