/*
 * Declares a payment method lookup that returns the app's own Result type.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result

interface GetPaymentMethodUseCase {

    suspend operator fun invoke(params: Params): Result<String>

    /**
     * Callers may omit deviceType; it defaults to ANDROID.
     */
    class Params(
        val countryCode: String,
        val mobile: String,
        val deviceUDID: String,
        val deviceType: String = "ANDROID"
    )
}
