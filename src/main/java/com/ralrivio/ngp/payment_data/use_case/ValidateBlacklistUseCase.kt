/*
 * Declares a suspend, directly invokable contract that takes a Params bundle of payment and device
 * fields and returns a Result wrapping ValidateBlacklistDomain.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.ValidateBlacklistDomain

interface ValidateBlacklistUseCase {
    suspend operator fun invoke(params: Params): Result<ValidateBlacklistDomain>

    /**
     * Every field has a default, so callers pass only what they know; paymentMode falls back to
     * PaymentMode.defaultMode.
     */
    data class Params(
        val maskedCardNo: String? = null,
        val countryCode: String? = null,
        val mobile: String? = null,
        val paymentMode: PaymentMode = PaymentMode.defaultMode,
        val udid: String? = null,
    )

}
