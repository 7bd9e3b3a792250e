/*
 * Pays for an order through DealsRepository and emits the mapped OrderDetails as a single success.
 * The order id and the card reference from Parameters become the repository's two arguments, and
 * the call runs only when the returned flow is collected.
 */
package com.ralrivio.deals_data.usecases.checkout

import com.ralrivio.core.shopfront.usecase.FlowUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.api.request.CartPaymentRequest
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.model.OrderDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.deals_data.repository.DealsRepository

class PerformCartPaymentUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<PerformCartPaymentUseCase.Parameters?, OrderDetails>(coroutineDispatcher) {

    override fun execute(parameters: Parameters?): Flow<Result<OrderDetails>> {
        return flow {
            // A null parameters does not stop the call: the order id falls back to an empty string
            // and cardRegRef becomes null, and the repository is still called.
            val orderId = parameters?.orderId ?: ""
            val cartPaymentRequest = CartPaymentRequest(cardRegRef = parameters?.cardRef)
            val orderResponse =
                dealsRepository.performCartPayment(orderId, cartPaymentRequest)
            val orderDetails = DealsCartMapper.toOrderDetails(orderResponse)

            emit(Result.Success(orderDetails))
        }
    }

    data class Parameters(
        val orderId: String = "",
        val cardRef: String = ""
    )
}
