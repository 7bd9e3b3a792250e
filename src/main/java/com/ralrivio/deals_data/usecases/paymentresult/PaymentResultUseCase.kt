/*
 * Fetches the payment outcome for one order from the repository and converts it with
 * DealsCartMapper into a PaymentResult, which a cold flow emits once as Success.
 */
package com.ralrivio.deals_data.usecases.paymentresult

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.model.PaymentResult
import com.ralrivio.deals_data.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.deals_data.repository.DealsRepository

class PaymentResultUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, PaymentResult>(coroutineDispatcher) {
    /**
     * Nothing runs until the flow is collected, and each collection calls the repository again.
     */
    override fun execute(orderId: String): Flow<Result<PaymentResult>> = flow {
        val result = dealsRepository.getPaymentResult(orderId)
        emit(Result.Success(DealsCartMapper.toPaymentResult(result)))
    }
}
