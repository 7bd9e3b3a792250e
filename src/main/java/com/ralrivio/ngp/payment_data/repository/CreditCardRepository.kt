/*
 * Contract for pre-authorising a credit card payment, returning a BaseSuccess result.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.use_case.PreAuthCreditCardUseCase

interface CreditCardRepository {
    suspend fun preAuth(params: PreAuthCreditCardUseCase.Params): BaseSuccess
}
