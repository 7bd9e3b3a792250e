/*
 * Pre-authorises a credit card payment through the cancellation payment service alone. It sends
 * the parameters as a map and maps the reply to BaseSuccess.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.common_data.mapper.toBaseSuccess
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.data_source.remote.service.CancellationPaymentService
import com.ralrivio.ngp.payment_data.use_case.PreAuthCreditCardUseCase

class CreditCardRepositoryImpl(
    private val cancellationPaymentService: CancellationPaymentService
) : CreditCardRepository {

    override suspend fun preAuth(params: PreAuthCreditCardUseCase.Params): BaseSuccess {
        // Unlike the Cabcharge path, no configuration flag is checked here.
        return cancellationPaymentService.preAuthCOF(params.toMap()).toBaseSuccess()
    }
}
