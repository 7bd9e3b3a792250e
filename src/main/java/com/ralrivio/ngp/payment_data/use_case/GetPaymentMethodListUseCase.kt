/*
 * Declares loading the payment method list, reported as a kotlin.Result.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.ngp.payment_data.domain.PaymentMethodListDomain

interface GetPaymentMethodListUseCase {
    suspend operator fun invoke(): Result<PaymentMethodListDomain>
}
